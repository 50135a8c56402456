package unnamed;

import android.content.pm.PackageManager;

public final class AppUtil {
    /** The package name of a record, trimmed; empty when it has none. */
    public static String resolvePackageName(String packageName) {
        return packageName == null ? "" : packageName.trim();
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContextHolder.Holder.INSTANCE.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
