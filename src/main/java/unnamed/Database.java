/*
 * Maps row classes to SQLite table names and hands out a Table for a class over the shared helper.
 * The names here must match the tables that JunkDbHelper creates.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

public class Database {
    public static final Map<Class<?>, String> TABLE_NAMES = Map.of(
            PackageRecord.class, "package_record",
            PushPackageInfo.class, "push_package_info");

    public final SQLiteOpenHelper helper;

    public Database(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public <T> Table<T> table(Class<T> rowClass) {
        return new Table<>(helper, TABLE_NAMES.get(rowClass), rowClass);
    }
}
