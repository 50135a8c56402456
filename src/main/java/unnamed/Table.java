package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

/** A table whose rows are read into objects of rowClass, one public field a column. */
public class Table<T> {
    public final SQLiteOpenHelper helper;
    public final String name;
    public final Class<T> rowClass;

    public Table(SQLiteOpenHelper helper, String name, Class<T> rowClass) {
        this.helper = helper;
        this.name = name;
        this.rowClass = rowClass;
    }
}
