/*
 * Loads every row of a table into new row objects by reflection, optionally sorted by one column;
 * each public field named like a column gets that column's value as a String.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableQuery<T> {
    public final Table<T> table;
    /**
     * null means no ORDER BY clause.
     */
    public String orderBy;

    public TableQuery(Table<T> table) {
        this.table = table;
    }

    public TableQuery<T> orderBy(String column) {
        orderBy = column;
        return this;
    }

    public List<T> list() throws ReflectiveOperationException {
        List<T> rows = new ArrayList<>();
        Field[] fields = table.rowClass.getFields();
        try (Cursor cursor = table.helper.getReadableDatabase().query(table.name, null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                // rowClass needs an accessible no-argument constructor, and matching fields must
                // accept a String or set throws.
                T row = table.rowClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    // Fields without a matching column keep their default value.
                    if (column >= 0) {
                        field.set(row, cursor.getString(column));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
