/*
 * Tests two logging helpers under Robolectric: LogFormatter.appendStackTrace and AdLog's debug
 * switch. The first test covers three cases: a full trace with indented lines, a one-line note
 * when the network is missing, and an unchanged message when the throwable is null. The second
 * reads what AdLog wrote under LogTag.TAG from ShadowLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @After
    public void tearDown() {
        // debugEnabled is static, so a test that turns it on would leave it on for later tests in
        // the same JVM.
        AdLog.debugEnabled = false;
    }

    @Test
    public void appendStackTraceIndentsTheTraceOrNamesTheMissingNetwork() {
        String withTrace = LogFormatter.appendStackTrace("msg", new IllegalStateException("boom"));
        assertTrue(withTrace.startsWith("msg\n  java.lang.IllegalStateException: boom\n      at "));
        assertTrue(withTrace.endsWith("\n"));

        Throwable offline = new IOException("wrapped", new UnknownHostException("host"));
        // The UnknownHostException is only the cause of the IOException, yet it is named with no
        // trace, so a cause of that type is found too.
        assertEquals("msg\n  UnknownHostException (no network)\n", LogFormatter.appendStackTrace("msg", offline));
        assertEquals("msg", LogFormatter.appendStackTrace("msg", null));
    }

    @Test
    public void adLogWritesDebugOnlyWhenEnabledAndThrowablesAlways() {
        ShadowLog.clear();
        AdLog.debug("hidden %d", 1);
        assertTrue(ShadowLog.getLogsForTag(LogTag.TAG).isEmpty());

        AdLog.debugEnabled = true;
        AdLog.debug("shown %d", 2);
        AdLog.logThrowable(new RuntimeException("bad"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogTag.TAG);
        // Only two items are logged, because the debug call made before enabling wrote nothing.
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("shown 2", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).msg.startsWith("bad\njava.lang.RuntimeException: bad"));
    }
}
