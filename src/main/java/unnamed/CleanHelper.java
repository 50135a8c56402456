/*
 * Reads, from the app's key-value store, when each function was last used. Most functions use the
 * key "last_use_" plus their name, such as "last_use_clean"; the CPU cooler uses a key from
 * FunctionRecorder. Every method returns 0 when its key is missing.
 */
package unnamed;

/** When each of the app's functions was last used (milliseconds, 0 for never). */
public final class CleanHelper {
    public static final CleanHelper INSTANCE = new CleanHelper();

    public static CleanHelper instance() {
        return INSTANCE;
    }

    public long lastUse(String function) {
        return PrefsStore.getMmkv().getLong("last_use_" + function, 0);
    }

    public long cleanTime() {
        return lastUse("clean");
    }

    public long boostTime() {
        return lastUse("boost");
    }

    public long getWechatTime() {
        return lastUse("wechat");
    }

    public long cpuCoolerTime() {
        // Unlike the others, this key is not built by lastUse.
        return PrefsStore.getMmkv().getLong(FunctionRecorder.KEY_CPU_COOLER_LAST_USE, 0);
    }

    public long powerSavingTime() {
        return lastUse("power_saving");
    }

    public long appManagerTime() {
        return lastUse("app_manager");
    }

    public long virusTime() {
        return lastUse("virus");
    }

    public long getVideoTime() {
        return lastUse("video");
    }

    public long netTime() {
        return lastUse("net_test");
    }

    public long photoAlbumTime() {
        return lastUse("photo_album");
    }
}
