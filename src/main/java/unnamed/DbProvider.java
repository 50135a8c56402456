/*
 * Lazily builds one Database over the shared JunkDbHelper and returns it on later calls.
 * Synchronization makes concurrent first calls build it once, and Holder.INSTANCE is the shared
 * provider.
 */
package unnamed;

public final class DbProvider {
    public Database database;

    public synchronized Object getDatabase() {
        if (database == null) {
            if (JunkDbHelper.instance == null) {
                JunkDbHelper.instance = new JunkDbHelper();
            }
            database = new Database(JunkDbHelper.instance);
        }
        return database;
    }

    public static final class Holder {
        public static final DbProvider INSTANCE = new DbProvider();
    }
}
