/*
 * Serves MediaStore-style queries in tests from a static in-memory row list through a
 * ContentProvider registered under the "media" authority. install clears the rows and registers
 * the provider, and add appends rows, so install must come first in each test. query picks one
 * filter from how the selection string begins, pulling extensions and a minimum date out of its
 * text. It then optionally sorts by date and copies the requested columns into a MatrixCursor.
 * Every other provider operation is a no-op.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore files table: rows of path, size, MIME type and date modified (seconds),
 * queried by type, by path, by extensions and date (recent files), or all.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static, so rows persist across provider instances; each row is [path, size, MIME type, date
     * modified, title], matching the column order in query.
     */
    public static final List<Object[]> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
        // Registers this class for the "media" authority, so MediaStore URIs in the scanned code
        // resolve here.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    public static void add(String path, long size, String mimeType) {
        // The default date is the current time in whole seconds, e.g. 5_123 ms gives 5.
        add(path, size, mimeType, System.currentTimeMillis() / 1000);
    }

    public static void add(String path, long size, String mimeType, long dateModified) {
        // The title is the text after the last '/', e.g. "Download/app.apk" gives "app.apk"; a
        // path without '/' is kept whole because lastIndexOf returns -1.
        rows.add(new Object[] {path, size, mimeType, dateModified, path.substring(path.lastIndexOf('/') + 1)});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = List.of("_data", "_size", "mime_type", "date_modified", "title");
        // A null projection returns all five columns in row order.
        String[] names = projection == null ? columns.toArray(new String[0]) : projection;
        List<String> extensions = new ArrayList<>();
        // Collects every extension from LIKE clauses, e.g. "_data LIKE '%.apk' OR _data LIKE
        // '%.log'" yields [apk, log].
        Matcher like = Pattern.compile("LIKE '%\\.(\\w+)'").matcher(selection == null ? "" : selection);
        while (like.find()) {
            extensions.add(like.group(1));
        }
        Matcher since = Pattern.compile(">= (\\d+)").matcher(selection == null ? "" : selection);
        // Only the first ">= n" in the selection is used; without one there is no lower date
        // bound.
        long minDate = since.find() ? Long.parseLong(since.group(1)) : Long.MIN_VALUE;
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows) {
            String path = (String) row[0];
            // A null selection matches every row. "mime_type…" matches the first argument exactly,
            // and "_data…" does a substring match on the first argument with '%' removed. A
            // selection starting with "(" needs both the date bound and an extension match. Any
            // other selection matches nothing.
            boolean matches = selection == null
                    || (selection.startsWith("mime_type") && row[2].equals(selectionArgs[0]))
                    || (selection.startsWith("_data") && path.contains(selectionArgs[0].replace("%", "")))
                    || (selection.startsWith("(") && (long) row[3] >= minDate
                        && extensions.contains(path.substring(path.lastIndexOf('.') + 1)));
            if (matches) {
                found.add(row);
            }
        }
        if (sortOrder != null) {
            // Any non-null sort order, whatever its text, sorts ascending by date modified.
            found.sort(Comparator.comparingLong(row -> (long) row[3]));
        }
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : found) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                // The projection may name only the five known columns; any other name gives index
                // -1 and the row lookup throws.
                values[i] = row[columns.indexOf(names[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * Only query is backed by data; the remaining operations return null or zero and leave the
     * rows unchanged.
     */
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
