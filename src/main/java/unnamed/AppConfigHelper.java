package unnamed;

import android.os.Process;
import android.os.SystemClock;

public final class AppConfigHelper {
    /** Set once the user has refused the camera permission that scanning needs. */
    public static final String KEY_SCAN_PERMISSION_REFUSED = "scan_camera_permission_refused";

    /** When the app was opened: its process's start, in milliseconds since the epoch. */
    public static long openTime() {
        return System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis());
    }

    public static boolean isGranted() {
        return CacheUtils.getBoolean(KEY_SCAN_PERMISSION_REFUSED, false);
    }
}
