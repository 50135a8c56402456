/*
 * Reads and writes booleans, longs and strings in the store from PrefsStore.getMmkv(). A missing
 * key returns the caller's default.
 */
package unnamed;

/** Small values the pages keep, in the app's key-value store. */
public final class CacheUtils {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefsStore.getMmkv().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.getMmkv().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return PrefsStore.getMmkv().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        PrefsStore.getMmkv().encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return PrefsStore.getMmkv().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        PrefsStore.getMmkv().encode(key, value);
    }
}
