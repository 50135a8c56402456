/*
 * Opens junk_clean.db at schema version 1 with the application context taken from
 * AppContextHolder. It creates the package_record and push_package_info tables, whose names match
 * Database.TABLE_NAMES, and DbProvider fills the shared instance lazily.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The push-garbage database and its schema. */
public class JunkDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "junk_clean.db";
    public static volatile JunkDbHelper instance;

    public JunkDbHelper() {
        super(AppContextHolder.Holder.INSTANCE.context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE package_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT NOT NULL, filePath TEXT NOT NULL, garbageName TEXT)");
        db.execSQL("CREATE TABLE push_package_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT NOT NULL)");
    }

    /**
     * This method is empty, so raising the version above 1 leaves the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
