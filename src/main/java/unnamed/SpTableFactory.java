/*
 * Treats part of a private SharedPreferences file as a keyed table by prefixing every key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a table of values kept in a preferences file. */
public final class SpTableFactory {
    public static SpTable open(String table, String keyColumn, String file) {
        // The prefix is table.keyColumn., e.g. open(t, name, f) then putLong(x, 1) stores key
        // t.name.x in file f.
        return new SpTable(AppGlobals.getContext().getSharedPreferences(file, Context.MODE_PRIVATE), table + "." + keyColumn + ".");
    }

    public static final class SpTable {
        public final SharedPreferences prefs;
        public final String prefix;

        public SpTable(SharedPreferences prefs, String prefix) {
            this.prefs = prefs;
            this.prefix = prefix;
        }

        public void putLong(String key, long value) {
            // apply saves in the background, yet a following getLong already sees the new value.
            prefs.edit().putLong(prefix + key, value).apply();
        }

        public long getLong(String key, long defaultValue) {
            return prefs.getLong(prefix + key, defaultValue);
        }
    }
}
