/*
 * Receives one package's size result during a junk scan. A successful result with a positive cache
 * size becomes a cache entry in a list shared with the other callbacks, and the latch is counted
 * down in every case.
 */
package unnamed;

import android.content.pm.PackageStats;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Adds one app's cache to the list, then releases the scan waiting for it. */
public class PackageSizeCallback extends PackageSizeObserver {
    public final JunkScanEngine engine;
    public final boolean checked;
    public final List<SecondLevelGarbageInfo> cacheList;
    public final int rangeIndex;
    public final CountDownLatch latch;

    public PackageSizeCallback(JunkScanEngine engine, boolean checked, List<SecondLevelGarbageInfo> cacheList, int rangeIndex, CountDownLatch latch) {
        this.engine = engine;
        this.checked = checked;
        this.cacheList = cacheList;
        this.rangeIndex = rangeIndex;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded && stats.cacheSize > 0) {
            // Callbacks for different packages share this list and may arrive on different
            // threads.
            synchronized (cacheList) {
                cacheList.add(engine.newCacheInfo(stats.packageName, stats.cacheSize, checked));
            }
        }
        // Outside the if so failed or empty results still release the waiting scan.
        latch.countDown();
    }
}
