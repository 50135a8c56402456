/*
 * Queries a MediaStore table for path, size and modification date: all external files by default,
 * or the given uri. It keeps the rows whose extension is in the list and whose path starts with
 * filePath when one is set, and wraps each row as a ZFileBean. o0Oo0ooO runs the query on
 * TaskExecutor and posts the list to callback through Dispatcher, so the callback runs on the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds the device's files with the given extensions (under filePath, if given) in MediaStore, off the main thread. */
public class MediaZFileAsync {
    public final Context context;
    public final String filePath;
    public final Callback callback;
    public final Uri uri;

    public interface Callback {
        void onResult(List<ZFileBean> files);
    }

    public MediaZFileAsync(Context context, String filePath, Callback callback) {
        this(context, filePath, callback, MediaStore.Files.getContentUri("external"));
    }

    public MediaZFileAsync(Context context, String filePath, Callback callback, Uri uri) {
        this.context = context;
        this.filePath = filePath;
        this.callback = callback;
        this.uri = uri;
    }

    public void o0Oo0ooO(String[] extensions) {
        TaskExecutor.execute(() -> {
            // The whole result is built before it is posted, so callback receives one list, which
            // may be empty.
            List<ZFileBean> files = query(extensions);
            Dispatcher.post(() -> callback.onResult(files));
        });
    }

    public List<ZFileBean> query(String[] extensions) {
        List<ZFileBean> files = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // The cursor can be null, in which case the loop never runs and an empty list is returned;
        // otherwise try-with-resources closes it.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position, in the order of projection: path, size, date.
                String path = cursor.getString(0);
                String name = new File(path).getName();
                // The extension is lowercased, so the extensions passed in must be lower case:
                // "IMG.JPG" yields "jpg". A name without a dot yields the whole name.
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                // An empty filePath turns the folder filter off; otherwise the check is a plain
                // prefix match, so "/a/b" also matches "/a/bc/x".
                if ((filePath.isEmpty() || path.startsWith(filePath)) && List.of(extensions).contains(extension)) {
                    files.add(new ZFileBean(name, path, cursor.getLong(1), cursor.getLong(2)));
                }
            }
        }
        return files;
    }
}
