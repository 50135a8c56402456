/*
 * Collects APK files found through the media store and in two fixed download folders, and stores
 * them as top-level junk entries on the shared JunkCleanScanner. The PackageManager parses each
 * file. Archives that parse are tagged installed or not installed using AppUtil.isInstalled;
 * archives that don't parse are named by their file name. Sizes go to the engine's ScanListener as
 * entries are made. Message 0 is posted to the scanner's handler at the end so finishIfReady can
 * count the APK part done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ApkScanTask implements Runnable {
    public final ScanAllTask task;

    public ApkScanTask(ScanAllTask scanAllTask) {
        task = scanAllTask;
    }

    @Override
    public void run() {
        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_apk");
        // Skipped when the list already has entries; startScan clears it before each run.
        if (task.scanner.apkList == null || task.scanner.apkList.size() == 0) {
            JunkCleanScanner scanner = task.scanner;
            JunkScanEngine engine = scanner.scanner;
            Objects.requireNonNull(engine);
            ArrayList<OneLevelGarbageInfo> apkList = new ArrayList<>();
            // If the platform knows no MIME type for apk, the whole query block is skipped and the
            // list is stored as null.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            ContentResolver contentResolver = AppContextHolder.Holder.INSTANCE.context.getContentResolver();
            Uri uri = Uri.parse("content://media/external/file");
            if (contentResolver != null && uri != null && mimeType != null) {
                // Column 0 is the file path and column 1 the size. The size column is never read
                // below; the length comes from the file itself.
                Cursor cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "mime_type= ?",
                        new String[]{mimeType}, null);
                if (cursor != null) {
                    // 按mime类型查不到时按文件名查找
                    if (!cursor.moveToFirst()) {
                        // The first cursor is closed before being replaced, and the fallback query
                        // matches any path containing .apk.
                        cursor.close();
                        cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "_data like ?",
                                new String[]{"%.apk%"}, null);
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String path = cursor.getString(0);
                            // File.length returns 0 for a missing file, so together with the
                            // exists check this drops missing and empty files.
                            long length = new File(path).length();
                            if (FileUtil.exists(path) && length != 0L) {
                                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                                info.setAllChecked(true);
                                info.setGarbageType(GarbageType.TYPE_APK);
                                info.setTotalSize(length);
                                info.setGarbageCatalog(path);
                                // The storage state check can throw. Any failure counts as not
                                // mounted, and the app's files directory is used as the root
                                // instead.
                                boolean mounted = false;
                                try {
                                    mounted = Environment.getExternalStorageState().equals("mounted");
                                } catch (Exception e) {
                                }
                                String absolutePath;
                                if (mounted) {
                                    absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                } else {
                                    absolutePath = AppContextHolder.Holder.INSTANCE.context.getFilesDir()
                                            .getAbsolutePath();
                                }
                                // Only paths under the chosen root, or containing sdcard0 or
                                // sdcard1, are kept. For example, with root /storage/emulated/0,
                                // the path /storage/emulated/0/Download/a.apk passes.
                                if (path.contains(absolutePath) || path.contains("sdcard0")
                                        || path.contains("sdcard1")) {
                                    AppContextHolder contextHolder = AppContextHolder.Holder.INSTANCE;
                                    PackageInfo packageArchiveInfo = contextHolder.context.getPackageManager()
                                            .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                                    // A null result means the file could not be parsed as a
                                    // package, so it is named by the part after the last slash.
                                    if (packageArchiveInfo == null) {
                                        info.setAppGarbageName(path.substring(path.lastIndexOf("/") + 1));
                                        // For /x/a.apk the name contains .apk and the path has no
                                        // .apk., so the file is reported and labelled damaged. For
                                        // /x/a.apk.tmp neither happens, but the entry is still
                                        // added below with no description.
                                        if (info.getAppGarbageName().contains(".apk")
                                                && !info.getGarbageCatalog().contains(".apk.")) {
                                            info.setAllChecked(true);
                                            JunkScanEngine.ScanListener listener = engine.scanListener;
                                            if (listener != null) {
                                                listener.onScanPath(path);
                                                engine.scanListener.onTotalSizeAdded(length);
                                                if (info.isAllChecked()) {
                                                    engine.scanListener.onCheckedSizeAdded(length);
                                                }
                                            }
                                            info.setDescp("已损坏的安装包");
                                        }
                                    } else {
                                        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                        // The archive's ApplicationInfo is pointed at the file
                                        // itself so the getApplicationLabel call can load the
                                        // label from that archive.
                                        applicationInfo.sourceDir = path;
                                        applicationInfo.publicSourceDir = path;
                                        info.setAppPackageName(packageArchiveInfo.packageName);
                                        info.setVersionName(packageArchiveInfo.versionName);
                                        info.setVersionCode(packageArchiveInfo.versionCode);
                                        info.setAppGarbageName(contextHolder.context.getPackageManager()
                                                .getApplicationLabel(packageArchiveInfo.applicationInfo).toString());
                                        // Installed and not-installed APKs get separate garbage
                                        // types and descriptions, and both stay checked.
                                        if (AppUtil.isInstalled(packageArchiveInfo.packageName)) {
                                            info.setDescp("已安装");
                                            info.setGarbageType(GarbageType.TYPE_APK_INSTALLED);
                                            info.setAllChecked(true);
                                        } else {
                                            info.setDescp("未安装");
                                            info.setGarbageType(GarbageType.TYPE_APK_UNINSTALLED);
                                            info.setAllChecked(true);
                                        }
                                        JunkScanEngine.ScanListener listener = engine.scanListener;
                                        if (listener != null) {
                                            listener.onScanPath(path);
                                            engine.scanListener.onTotalSizeAdded(length);
                                            // Every entry here is checked, so its length is also
                                            // added to the checked total.
                                            if (info.isAllChecked()) {
                                                engine.scanListener.onCheckedSizeAdded(length);
                                            }
                                        }
                                    }
                                    // Every file that passed the root check is added, whether it
                                    // parsed or not.
                                    apkList.add(info);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    // This closes whichever cursor is current: the first one when it had rows,
                    // otherwise the fallback one.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The download folder scan runs whenever the resolver, URI and MIME type were
                // present, even if the media store query returned no cursor.
                ArrayList<OneLevelGarbageInfo> downloadApkList = new ArrayList<>();
                ArrayList<String> downloadDirs = new ArrayList<>();
                downloadDirs.add("/GDTDOWNLOAD/apk");
                downloadDirs.add("/bddownload");
                if (downloadDirs.size() > 0) {
                    for (String dir : downloadDirs) {
                        // Each folder is resolved under the external storage root. Folders that
                        // don't exist are skipped, and the rest go to engine.scanApkDirectory,
                        // which fills downloadApkList.
                        File file = new File(Environment.getExternalStorageDirectory() + dir);
                        if (!file.exists()) {
                            continue;
                        }
                        engine.scanApkDirectory(file, downloadApkList);
                    }
                }
                apkList.addAll(downloadApkList);
            } else {
                apkList = null;
            }
            // The stored list is null, not empty, when the query block was skipped.
            scanner.apkList = apkList;
        }
        recorder.end("type_apk");
        // Message 0 tells the handler that the APK part has finished.
        task.scanner.uiHandler.sendEmptyMessage(0);
    }
}
