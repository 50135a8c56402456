/*
 * A Context held by one lazily created instance; AppUtil reads it.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
    public Context context;

    public static final class Holder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }
}
