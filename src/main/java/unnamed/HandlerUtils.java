/*
 * Schedules a runnable after delayMillis by passing it to ThreadRunner.runDelayed.
 */
package unnamed;

public final class HandlerUtils {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadRunner.runDelayed(runnable, delayMillis);
    }
}
