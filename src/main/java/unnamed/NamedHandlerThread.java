/*
 * Android HandlerThread whose name gets the tag prefix from ThreadNames.makeName.
 */
package unnamed;

import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String tag) {
        super(ThreadNames.makeName(name, tag));
    }
}
