package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;

public final class FileScanUtils {
    /** Set to stop a running scanFolder. */
    public static volatile boolean stopScan;

    /** A scan needs the storage permission. */
    public static boolean canScan() {
        return ContextCompat.checkSelfPermission(AppContextHolder.Holder.INSTANCE.context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Adds the count and size of every file below the folder to info; with onlyTopLevel, of the folder's own files. */
    public static void scanFolder(SecondLevelGarbageInfo info, CompatFile folder, boolean onlyTopLevel) {
        scanFolder(info, folder.file, onlyTopLevel);
    }

    public static void scanFolder(SecondLevelGarbageInfo info, File folder, boolean onlyTopLevel) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (stopScan) {
                return;
            }
            if (file.isDirectory()) {
                if (!onlyTopLevel) {
                    scanFolder(info, file, false);
                }
            } else {
                info.setFilesCount(info.getFilesCount() + 1);
                info.setGarbageSize(info.getGarbageSize() + file.length());
            }
        }
    }
}
