/*
 * Appends a throwable's stack trace to a log message, indenting each trace line by two spaces. If
 * any exception in the cause chain is an UnknownHostException, a short no-network note replaces
 * the full trace.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

/**
 * 在日志消息后附加异常堆栈；网络不可用时只附加简短说明
 */
public final class LogFormatter {

    @Pure
    public static String appendStackTrace(String msg, @Nullable Throwable tr) {
        String st = null;
        if (tr != null) {
            Throwable t = tr;
            boolean ui = false;
            // Walks the cause chain; for example, an IOException caused by an UnknownHostException
            // yields the short note.
            while (t != null) {
                if (t instanceof UnknownHostException) {
                    ui = true;
                    break;
                }
                t = t.getCause();
            }
            // Tabs become four spaces so that indentation in the trace stays even.
            st = ui ? "UnknownHostException (no network)" :
                Log.getStackTraceString(tr).trim().replace("\t", "    ");
        }
        // With a null throwable there is no trace, and msg is returned unchanged.
        if (!TextUtils.isEmpty(st)) {
            // For example, a trace "a\nb" becomes "\n  a\n  b\n" after msg.
            String indent = st.replace("\n", "\n  ");
            msg = msg + "\n  " + indent + '\n';
        }
        return msg;
    }
}
