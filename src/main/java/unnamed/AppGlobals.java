/*
 * A process-wide Context that AdUtils uses for prefs and reports.
 */
package unnamed;

import android.content.Context;

public final class AppGlobals {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
