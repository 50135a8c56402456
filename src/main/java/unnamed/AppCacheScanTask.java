/*
 * Builds the per-app cache list on the shared JunkCleanScanner, then posts message 3 to the
 * scanner's handler. From Android O on, the work is handed to engine.scanAppCaches. Below O, the
 * task calls the getPackageSizeInfo method, found by reflection, for each non-system app one at a
 * time, then sorts what was collected.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class AppCacheScanTask implements Runnable {
    public final ScanAllTask task;

    public AppCacheScanTask(ScanAllTask scanAllTask) {
        task = scanAllTask;
    }

    @Override
    public void run() {
        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_appCache");
        if (task.scanner.appCacheList == null || task.scanner.appCacheList.size() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // If scanAppCaches throws, the list keeps the empty value startScan gave it.
                    task.scanner.appCacheList = task.scanner.scanner.scanAppCaches(true);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (task.scanner.appCacheList != null) {
                    task.scanner.appCacheList.size();
                }
            } else {
                JunkCleanScanner scanner = task.scanner;
                JunkScanEngine engine = scanner.scanner;
                int rangeIndex = task.rangeIndex;
                Objects.requireNonNull(engine);
                ArrayList<SecondLevelGarbageInfo> cacheList;
                try {
                    List<ApplicationInfo> installedApplications = AppContextHolder.Holder.INSTANCE.context
                            .getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    cacheList = new ArrayList<>();
                    if (installedApplications != null && installedApplications.size() > 0) {
                        // 去掉系统应用
                        for (int i = 0; i < installedApplications.size(); i++) {
                            if ((installedApplications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                                installedApplications.remove(i);
                                i--;
                            }
                        }
                        // The method is looked up on the runtime class of the PackageManager and
                        // stored on the engine. If it is absent, the exception is caught below and
                        // the list becomes null.
                        engine.getPackageSizeInfoMethod = AppContextHolder.Holder.INSTANCE.context.getPackageManager().getClass()
                                .getMethod("getPackageSizeInfo", String.class, PackageSizeObserver.class);
                        for (ApplicationInfo info : installedApplications) {
                            // A fresh latch for each app makes the calls run one after another.
                            // The latch is handed only to the callback, so await blocks until that
                            // callback counts it down.
                            CountDownLatch latch = new CountDownLatch(1);
                            engine.getPackageSizeInfoMethod.invoke(AppContextHolder.Holder.INSTANCE.context.getPackageManager(),
                                    info.packageName, new PackageSizeCallback(engine, false, cacheList, rangeIndex, latch));
                            latch.await();
                        }
                        try {
                            // A failed sort is swallowed, and the list stays in the order the
                            // callbacks added items.
                            Collections.sort(cacheList, new CacheSizeComparator(engine));
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        cacheList = null;
                    }
                } catch (Exception e) {
                    // Any failure in listing apps, reflection or waiting ends with a null list
                    // rather than a partial one.
                    e.getMessage();
                    cacheList = null;
                }
                scanner.appCacheList = cacheList;
            }
        }

        recorder.end("type_appCache");
        // Message 3 is sent whether or not a scan ran.
        task.scanner.uiHandler.sendEmptyMessage(3);
    }
}
