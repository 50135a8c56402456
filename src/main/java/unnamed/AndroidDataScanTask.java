/*
 * Finds per-app cache junk under the android/data directory on external storage and stores it on
 * the shared JunkCleanScanner. It runs on an executor thread started by ScanAllTask. It reads the
 * installed package list, scans each package's cache folder with FileScanUtils, and builds one
 * entry for each package whose cache held files. Sizes go to the engine's ScanListener as they are
 * found. Message 9 is posted to the scanner's handler at the end so finishIfReady can count the
 * android/data part done.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AndroidDataScanTask implements Runnable {
    public final ScanAllTask task;

    public AndroidDataScanTask(ScanAllTask scanAllTask) {
        task = scanAllTask;
    }

    @Override
    public void run() {
        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_androidData");
        // startScan empties this list before it starts the tasks, so a scan normally runs. A list
        // that still has entries is kept, and only the done message is sent.
        if (task.scanner.androidDataList == null || task.scanner.androidDataList.size() == 0) {
            JunkCleanScanner scanner = task.scanner;
            JunkScanEngine engine = scanner.scanner;
            Objects.requireNonNull(engine);
            ArrayList<OneLevelGarbageInfo> dataList = new ArrayList<>();
            String dataPath = "";
            List<PackageInfo> installedPackages;
            // If reading the package list throws, installedPackages becomes null and an empty list
            // is stored, so the run still completes and reports done.
            try {
                dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
                installedPackages = AppContextHolder.Holder.INSTANCE.context.getPackageManager()
                        .getInstalledPackages(0);
            } catch (Exception e) {
                installedPackages = null;
            }
            if (installedPackages != null && installedPackages.size() != 0) {
                for (PackageInfo info : installedPackages) {
                    // Packages with an empty name are skipped entirely, and so are two hard-coded
                    // package names.
                    if (!TextUtils.isEmpty(info.packageName) && !"com.tencent.mm".equals(info.packageName)
                            && !"com.tencent.mobileqq".equals(info.packageName)) {
                        // The cache path joins the data root, the package name and /cache, so for
                        // a package p it points at <external root>/android/data/p/cache.
                        CompatFile cacheDir = new CompatFile(FileUtil.appendPath(FileUtil.pathBuilder(dataPath), info.packageName, "/cache"));
                        new CompatFile(FileUtil.appendPath(FileUtil.pathBuilder(dataPath), info.packageName, "/files"));
                        OneLevelGarbageInfo appInfo = new OneLevelGarbageInfo();
                        appInfo.setAllChecked(true);
                        GarbageType type = GarbageType.TYPE_CACHE;
                        appInfo.setGarbageType(type);
                        appInfo.setAppPackageName(info.packageName);
                        String appName = info.applicationInfo.loadLabel(AppContextHolder.Holder.INSTANCE.context
                                .getPackageManager()).toString();
                        appInfo.setAppGarbageName(appName);
                        // The check runs on the lower-cased name, so any package whose name
                        // contains the excluded string gets an entry but no cache scan. That entry
                        // is dropped later for having no sub-items.
                        if (cacheDir.exists() && !info.packageName.toLowerCase().contains("com.smile.gifmaker")) {
                            SecondLevelGarbageInfo cacheInfo = new SecondLevelGarbageInfo();
                            // FileScanUtils.stopScan is a static flag. Resetting it before each
                            // folder scan keeps a stop raised elsewhere from cutting this scan
                            // short.
                            FileScanUtils.stopScan = false;
                            FileScanUtils.scanFolder(cacheInfo, cacheDir, false);
                            // Only a cache holding at least one file and a positive size becomes a
                            // sub-item; an empty folder adds nothing.
                            if (cacheInfo.getFilesCount() > 0 && cacheInfo.getGarbageSize() > 0L) {
                                DocumentFile documentFile = cacheDir.documentFile;
                                // Folders reached through the storage access framework are
                                // recorded by their DocumentFile URI, and other folders by their
                                // absolute file path.
                                cacheInfo.setFilecatalog(documentFile != null ? documentFile.getUri().toString()
                                        : cacheDir.file.getAbsolutePath());
                                cacheInfo.setChecked(true);
                                cacheInfo.setAppGarbageName(appName);
                                cacheInfo.setGarbageName("缓存");
                                cacheInfo.setPackageName(info.packageName);
                                cacheInfo.setGarbageType(type);
                                appInfo.addSecondGarbage(cacheInfo);
                                // The package entry's total is the sum of its sub-items, so with
                                // only the cache sub-item it equals that cache's size.
                                appInfo.setTotalSize(cacheInfo.getGarbageSize() + appInfo.getTotalSize());
                                JunkScanEngine.ScanListener listener = engine.scanListener;
                                if (listener != null) {
                                    listener.onTotalSizeAdded(cacheInfo.getGarbageSize());
                                    // The sub-item was marked checked just above, so its size is
                                    // also added to the checked total.
                                    if (cacheInfo.isChecked()) {
                                        engine.scanListener.onCheckedSizeAdded(cacheInfo.getGarbageSize());
                                    }
                                }
                            }
                        }
                        // An entry is kept only if its cache produced a sub-item, so packages
                        // without cache junk never reach the list.
                        if (appInfo.getSubGarbages() != null && appInfo.getSubGarbages().size() > 0) {
                            dataList.add(appInfo);
                        }
                    }
                }
            }
            scanner.androidDataList = dataList;
        }
        recorder.end("type_androidData");
        // Message 9 is sent whether or not a scan ran, because finishIfReady waits for
        // androidDataDone.
        task.scanner.uiHandler.sendEmptyMessage(9);
    }
}
