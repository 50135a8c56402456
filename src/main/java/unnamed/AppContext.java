/*
 * A process-wide Context held in a static field.
 */
package unnamed;

import android.content.Context;

public final class AppContext {
    public static Context context;

    public static Context get() {
        return context;
    }
}
