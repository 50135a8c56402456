package unnamed;

import android.content.pm.PackageStats;

/** Receives the sizes that PackageManager.getPackageSizeInfo reports before Android 8. */
public abstract class PackageSizeObserver {
    public abstract void onGetStatsCompleted(PackageStats stats, boolean succeeded);
}
