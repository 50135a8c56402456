/*
 * Sums the sizes of media-store files whose MIME type matches the cache extension and stores the
 * total as one system junk entry on the shared JunkCleanScanner. Only files that exist and pass
 * File.canExecute are counted. The total is reported to the engine's ScanListener. Message 2 is
 * posted to the scanner's handler so finishIfReady can count the system part done.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class SystemCacheScanTask implements Runnable {
    public final ScanAllTask task;

    public SystemCacheScanTask(ScanAllTask scanAllTask) {
        task = scanAllTask;
    }

    @Override
    public void run() {
        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_system");
        if (task.scanner.systemCacheList == null || task.scanner.systemCacheList.size() == 0) {
            JunkCleanScanner scanner = task.scanner;
            JunkScanEngine engine = scanner.scanner;
            Objects.requireNonNull(engine);
            ArrayList<OneLevelGarbageInfo> cacheList = new ArrayList<>();
            ContentResolver contentResolver = AppContextHolder.Holder.INSTANCE.context.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // If no MIME type is known for the cache extension, the query is skipped and the
            // stored list is null rather than empty.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache");
            if (contentResolver != null && contentUri != null && mimeType != null) {
                Cursor cursor = contentResolver.query(contentUri, new String[]{"_data", "_size"}, "mime_type= ?",
                        new String[]{mimeType}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    long totalSize = 0L;
                    do {
                        File file = new File(cursor.getString(0));
                        // The size comes from the media store's _size column, not from the file;
                        // rows of 100 and 200 bytes that both pass this check give 300.
                        if (file.exists() && file.canExecute()) {
                            totalSize += cursor.getLong(1);
                        }
                    } while (cursor.moveToNext());
                    int compare = Long.compare(totalSize, 0L);
                    // A zero total adds no entry, so the stored list stays empty.
                    if (compare != 0) {
                        OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                        info.setAllChecked(true);
                        info.setGarbageType(GarbageType.TYPE_OTHER);
                        info.setTotalSize(totalSize);
                        info.setAppGarbageName("系统垃圾");
                        info.setDescp("建议清理");
                        cacheList.add(info);
                        JunkScanEngine.ScanListener listener = engine.scanListener;
                        // The listener hears only positive totals; a negative sum still makes an
                        // entry but reports nothing.
                        if (listener != null && compare > 0) {
                            listener.onTotalSizeAdded(totalSize);
                            if (info.isAllChecked()) {
                                engine.scanListener.onCheckedSizeAdded(totalSize);
                            }
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                cacheList = null;
            }
            scanner.systemCacheList = cacheList;
        }
        recorder.end("type_system");
        // Message 2 is sent whether or not a scan ran.
        task.scanner.uiHandler.sendEmptyMessage(2);
    }
}
