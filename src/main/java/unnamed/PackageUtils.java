/*
 * Checks whether packages are installed and holds a static application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static Context appContext;

    /**
     * Returns null until appContext has been assigned.
     */
    public static Context context() {
        return appContext;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }
}
