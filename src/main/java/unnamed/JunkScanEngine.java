/*
 * Scans for junk in four ways: running processes by memory, installed apps by cache size, folders
 * named by PackageRecord rows, and APK files below a folder. Each scan builds garbage-info objects
 * and passes the sizes it finds to reportSize, which forwards them to scanListener when one is
 * set. The scans don't depend on one another and share only context and scanListener.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The scans of single junk categories; each reports what it finds to scanListener. */
public class JunkScanEngine {
    public final Context context;
    /**
     * Can be null; reports are then dropped, but the scans still return their lists.
     */
    public ScanListener scanListener;
    public Method getPackageSizeInfoMethod;

    public interface ScanListener {
        void onTotalSizeAdded(long size);

        void onCheckedSizeAdded(long size);

        void onScanPath(String path);

        void onPushPackageCount(int count);

        void onScanFinish();
    }

    public JunkScanEngine(Context context) {
        this.context = context;
    }

    /** The app itself is never scanned as junk. */
    public static boolean isIgnoredPackage(String packageName) {
        return packageName.equals(AppContextHolder.Holder.INSTANCE.context.getPackageName());
    }

    /**
     * Every size goes to the total, and checked sizes also go to the checked total, so the checked
     * total never exceeds the total for reports made through here.
     */
    public void reportSize(long size, boolean checked) {
        if (scanListener != null) {
            scanListener.onTotalSizeAdded(size);
            if (checked) {
                scanListener.onCheckedSizeAdded(size);
            }
        }
    }

    /** One group per running app process, sized by its memory (PSS). */
    public List<OneLevelGarbageInfo> scanMemory(int rangeIndex, boolean checked, boolean reportSizes) throws IOException {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null from getRunningAppProcesses is treated as a failed scan, not as an empty list.
        if (processes == null) {
            throw new IOException("no running processes");
        }
        List<OneLevelGarbageInfo> memoryList = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The scanning process itself is excluded by pid, and any process named exactly after
            // this app's package is excluded by name.
            if (process.pid == Process.myPid() || isIgnoredPackage(process.processName)) {
                continue;
            }
            // Memory is queried one pid at a time. A missing result aborts the whole scan with
            // IOException and discards the groups found so far.
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[] {process.pid});
            if (memoryInfo == null || memoryInfo.length == 0) {
                throw new IOException("no memory info for " + process.processName);
            }
            // getTotalPss is in kilobytes, so 2048 becomes 2,097,152 bytes; the long multiplier
            // keeps large values from overflowing int.
            long size = memoryInfo[0].getTotalPss() * 1024L;
            // Processes with no measured memory are left out.
            if (size <= 0) {
                continue;
            }
            OneLevelGarbageInfo info = new OneLevelGarbageInfo();
            info.setAppPackageName(process.processName);
            info.setAppGarbageName(process.processName);
            info.setGarbageType(GarbageType.TYPE_MEMORY);
            info.setTotalSize(size);
            info.setAllChecked(checked);
            memoryList.add(info);
            // reportSizes lets a caller build the list without adding to the listener's totals.
            if (reportSizes) {
                reportSize(size, checked);
            }
        }
        return memoryList;
    }

    /** The cache size of each installed app that is not a system app (Android 8 and later), largest first. */
    public List<SecondLevelGarbageInfo> scanAppCaches(boolean checked) throws IOException, PackageManager.NameNotFoundException {
        // StorageStatsManager needs Android 8 or later.
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        UserHandle user = Process.myUserHandle();
        List<SecondLevelGarbageInfo> cacheList = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // System apps and this app are skipped.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || isIgnoredPackage(app.packageName)) {
                continue;
            }
            StorageStats stats;
            try {
                // UUID_DEFAULT names the device's internal shared storage volume. An IOException
                // from this query is not caught and ends the scan.
                stats = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, user);
            } catch (PackageManager.NameNotFoundException | SecurityException e) {
                // an app whose sizes can't be read (gone, or no usage access) is left out
                continue;
            }
            // Apps with an empty cache get no entry.
            if (stats.getCacheBytes() > 0) {
                // newCacheInfo reports the size itself, so each listed app is counted once in the
                // totals.
                cacheList.add(newCacheInfo(app.packageName, stats.getCacheBytes(), checked));
            }
        }
        // Sorting happens after every size has been reported, so the listener receives sizes in
        // the order the apps were returned, not in list order.
        Collections.sort(cacheList, new CacheSizeComparator(this));
        return cacheList;
    }

    public SecondLevelGarbageInfo newCacheInfo(String packageName, long cacheSize, boolean checked) {
        PackageManager packageManager = context.getPackageManager();
        String appName = packageName;
        try {
            // Falls back to the package name as the display name when the app can't be found.
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
        info.setPackageName(packageName);
        info.setAppGarbageName(appName);
        // The same fixed category name is used for every cache entry.
        info.setGarbageName("缓存");
        info.setGarbageType(GarbageType.TYPE_CACHE);
        info.setGarbageSize(cacheSize);
        info.setChecked(checked);
        // Because the size is reported here, any other caller of newCacheInfo also adds to the
        // listener's totals.
        reportSize(cacheSize, checked);
        return info;
    }

    /** The junk folders (under external storage) of the records in [from, to) that exist, sized. */
    public List<SecondLevelGarbageInfo> scanPushGarbage(List<PackageRecord> records, int from, int to, int index) {
        List<SecondLevelGarbageInfo> result = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Both bounds are checked, so a to past the end stops at records.size(), and from >= to
        // yields an empty list.
        for (int i = from; i < to && i < records.size(); i++) {
            PackageRecord record = records.get(i);
            // filePath is relative to external storage, so "foo/cache" becomes root +
            // "/foo/cache".
            CompatFile folder = new CompatFile(root + "/" + record.filePath);
            if (!folder.exists()) {
                continue;
            }
            SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
            // Counts every file below the folder; if FileScanUtils.stopScan is set during the
            // scan, the counts are partial.
            FileScanUtils.scanFolder(info, folder, false);
            // Folders that hold no files, or only empty files, are dropped, and only the folders
            // that are kept are reported.
            if (info.getFilesCount() > 0 && info.getGarbageSize() > 0) {
                info.setPackageName(record.packageName);
                info.setGarbageName(record.garbageName);
                info.setFilecatalog(folder.file.getAbsolutePath());
                info.setGarbageType(GarbageType.TYPE_AD);
                // These entries are always checked, so their size also goes to the checked total.
                info.setChecked(true);
                if (scanListener != null) {
                    scanListener.onScanPath(folder.file.getAbsolutePath());
                }
                reportSize(info.getGarbageSize(), true);
                result.add(info);
            }
        }
        return result;
    }

    /** Adds every APK file below the folder to apkList. */
    public void scanApkDirectory(File folder, List<OneLevelGarbageInfo> apkList) {
        // listFiles returns null for a path that is not a folder or cannot be read, which ends
        // that branch quietly.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanApkDirectory(file, apkList);
            } else if (file.getName().toLowerCase().endsWith(".apk") && file.length() > 0) {
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAppGarbageName(file.getName());
                info.setGarbageCatalog(file.getAbsolutePath());
                info.setGarbageType(GarbageType.TYPE_APK);
                info.setTotalSize(file.length());
                info.setAllChecked(true);
                if (scanListener != null) {
                    scanListener.onScanPath(file.getAbsolutePath());
                }
                reportSize(file.length(), true);
                apkList.add(info);
            }
        }
    }
}
