package unnamed;

import com.tencent.mmkv.MMKV;

public final class PrefsStore {
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_ID_TIME = "device_id_time";
    /** How long fetchDeviceId waits for the server id before it answers with the current one. */
    public static final long DEVICE_ID_TIMEOUT_MS = 3000L;

    public static MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public static long getDeviceIdTimeout() {
        return DEVICE_ID_TIMEOUT_MS;
    }
}
