/*
 * Writes Android log lines under LogTag.TAG. debug emits at priority 3 only while debugEnabled is
 * set, and logThrowable emits at priority 6. printLog formats any arguments and appends the
 * throwable's stack trace.
 */
package unnamed;

import android.util.Log;

public final class AdLog {
    public static volatile boolean debugEnabled = false;

    public static void debug(String str, Object... objArr) {
        if (debugEnabled) {
            printLog(3, null, str, objArr);
        }
    }

    public static void logThrowable(Throwable th) {
        printLog(6, th, null);
    }

    public static void printLog(int i, Throwable th, String str, Object... objArr) {
        // Formatting runs only when arguments are given, so a message containing a literal % and
        // no arguments is printed unchanged.
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        if (th != null) {
            if (str == null) {
                str = th.getMessage();
            }
            str = String.format("%1$s\n%2$s", str, Log.getStackTraceString(th));
        }
        Log.println(i, LogTag.TAG, str);
    }
}
