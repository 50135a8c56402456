/*
 * Builds a device name from manufacturer and model, joined by one space.
 */
package unnamed;

import android.os.Build;

public final class DeviceUtils {
    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
