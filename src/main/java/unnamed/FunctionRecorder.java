package unnamed;

/** Records when the CPU cooler was last used. */
public final class FunctionRecorder {
    public static final String KEY_CPU_COOLER_LAST_USE = "cpu_cooler_last_use";

    public static void record() {
        PrefsStore.getMmkv().encode(KEY_CPU_COOLER_LAST_USE, System.currentTimeMillis());
    }
}
