package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's MediaStore files table: rows of path, size and MIME type, queried by type or by path. */
public class FakeMediaStore extends ContentProvider {
    public static final List<Object[]> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    public static void add(String path, long size, String mimeType) {
        rows.add(new Object[] {path, size, mimeType});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_size"});
        for (Object[] row : rows) {
            boolean matches = selection.startsWith("mime_type")
                    ? row[2].equals(selectionArgs[0])
                    : ((String) row[0]).contains(selectionArgs[0].replace("%", ""));
            if (matches) {
                cursor.addRow(new Object[] {row[0], row[1]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
