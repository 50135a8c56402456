/*
 * Joins the Android ID, brand, model and build fingerprint with "|", as in
 * "id|brand|model|fingerprint".
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceInfoCollector {
    /** The device's identifiers in one line. */
    public static String collect(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID is concatenated as the text "null".
        return androidId + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
    }
}
