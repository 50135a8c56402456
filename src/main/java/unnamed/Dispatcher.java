package unnamed;

/** Runs work on the main thread. */
public final class Dispatcher {
    public static void post(Runnable runnable) {
        ThreadRunner.mainHandler.post(runnable);
    }
}
