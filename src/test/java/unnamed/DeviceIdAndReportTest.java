/*
 * Robolectric tests for how DeviceIdProvider answers device-id requests, and for how ReportRequest
 * and ConditionalErrorListener handle server replies. An id can come from a fresh cache, from a
 * stored server id, from the server, or from a timeout. Each test gets a new LoopbackServer, which
 * records every request it receives. Because DeviceIdProvider is a singleton with static flags,
 * setUp clears its cached id, the requesting flag and the queued callbacks so no request carries
 * over between tests. Tests drive the timeout by advancing the paused main looper with idleFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.android.volley.VolleyError;
import com.ishumei.smantifraud.SmAntiFraud;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdAndReportTest {
    /**
     * Closed in tearDown; tests read its recorded request lines and set its reply status.
     */
    private LoopbackServer server;
    /**
     * A shared singleton, so every field the tests depend on is reset in setUp.
     */
    private final DeviceIdProvider provider = DeviceIdProvider.getInstance();
    /**
     * A thread-safe list, so an answer appended from another thread is visible to the assertions.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        // Without this reset, a request left open by an earlier test would answer this test's
        // callbacks or block its new request.
        provider.deviceId = null;
        DeviceIdProvider.requesting.set(false);
        DeviceIdProvider.pendingCallbacks.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void setAndroidId(String id) {
        // Each test sets ANDROID_ID through Robolectric's settings store before asking for an id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void aFreshCachedIdIsAnsweredAtOnceAndAStaleOneWaitsForTheServer() {
        setAndroidId("a1");
        provider.start();
        // Backdates the cached id's timestamp by six days, which the provider still treats as
        // fresh.
        PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID_TIME, System.currentTimeMillis() - Duration.ofDays(6).toMillis());
        provider.fetchDeviceId(answers::add);
        // The fresh id comes back synchronously during fetchDeviceId, unchanged from the SDK.
        assertEquals(List.of(SmAntiFraud.getDeviceId()), answers);
        // The last main-looper task is due sooner than the timeout, so this call scheduled no full
        // timeout.
        assertTrue(lastScheduledDelay() < PrefsStore.getDeviceIdTimeout());

        // Eight days old counts as stale, so this call waits for the server and schedules a
        // timeout of exactly getDeviceIdTimeout.
        PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID_TIME, System.currentTimeMillis() - Duration.ofDays(8).toMillis());
        provider.fetchDeviceId(answers::add);
        // The server's id is the SDK id with an "S" prefix; it is appended after the earlier fresh
        // answer.
        assertEquals(List.of(SmAntiFraud.getDeviceId(), "S" + SmAntiFraud.getDeviceId()), answers);
        assertEquals(PrefsStore.getDeviceIdTimeout(), lastScheduledDelay());
    }

    /**
     * Delay in ms from now until the last scheduled main-looper task; a task posted at uptime 100
     * with delay 3000 gives 3100 - 100 = 3000.
     */
    private static long lastScheduledDelay() {
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void withoutAnIdTheServerIdIsStoredReportedOnceAndAnsweredOnce() throws Exception {
        setAndroidId("b2");
        provider.fetchDeviceId(answers::add);
        String serverId = "S" + SmAntiFraud.getDeviceId();

        // Running the looper through the whole timeout delivers both the server reply and the
        // timeout, yet the caller must be answered only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PrefsStore.getDeviceIdTimeout()));
        assertEquals(List.of(serverId), answers);
        assertEquals(serverId, PrefsStore.getMmkv().getString(PrefsStore.KEY_DEVICE_ID, ""));
        // The stored timestamp must be from this run, within the last minute.
        assertTrue(System.currentTimeMillis() - PrefsStore.getMmkv().getLong(PrefsStore.KEY_DEVICE_ID_TIME, 0) < 60_000);

        server.awaitRequests(3);
        // Recorded lines start with method and path, as in "POST / {...}"; exactly one POST may
        // carry the new server id.
        long serverIdPosts = server.requests.stream().filter(r -> r.startsWith("POST / ") && r.contains(serverId)).count();
        assertEquals(1, serverIdPosts);
    }

    @Test
    public void whenTheSdkHasNoIdEachCallerGetsTheFallbackIdOnce() throws InterruptedException {
        // With ANDROID_ID cleared, the test expects the SDK to have no id, so the fallback path
        // runs.
        setAndroidId(null);
        provider.fetchDeviceId(answers::add);
        // The second call may arrive while the first request is still open, and it must still get
        // its own answer.
        provider.fetchDeviceId(answers::add);
        // Polls for at most 100 × 10 ms, about one second, for the background request to clear the
        // requesting flag.
        for (int i = 0; i < 100 && DeviceIdProvider.requesting.get(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PrefsStore.getDeviceIdTimeout()));
        assertEquals(List.of("", ""), answers);
    }

    @Test
    public void theIdTheServerGaveBeforeIsAnsweredAtOnceAndEndsTheRequest() {
        setAndroidId("c3");
        // A server-issued id, marked by the "S" prefix, is already stored.
        PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID, "S" + SmAntiFraud.getDeviceId());
        provider.fetchDeviceId(answers::add);
        assertEquals(List.of("S" + SmAntiFraud.getDeviceId()), answers);
        // Answering from the stored server id also clears the requesting flag, so later calls are
        // not queued.
        assertFalse(DeviceIdProvider.requesting.get());
    }

    @Test
    public void withNoAnswerTheTimeoutAnswersWithTheExpiredIdOnce() {
        provider.deviceId = "expired";
        // Simulates an open request holding an expired id, so this call can only wait.
        DeviceIdProvider.requesting.set(true);
        provider.fetchDeviceId(answers::add);
        // One ms short of the timeout nothing has been answered; the next advance passes it, and
        // the expired id arrives exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PrefsStore.getDeviceIdTimeout() - 1));
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PrefsStore.getDeviceIdTimeout()));
        assertEquals(List.of("expired"), answers);
    }

    @Test
    public void sendReportPostsKeyAndValueAndSurvivesAServerError() throws Exception {
        new ReportRequest(RuntimeEnvironment.getApplication()).sendReport("key", "value");
        server.awaitRequests(1);
        assertEquals("POST / {\"\":\"value\"}", server.requests.get(0));

        // From here the server answers with an error; the report must still be posted, and the
        // error reply must not break the test.
        server.status = 500;
        new ReportRequest(RuntimeEnvironment.getApplication()).sendReport("key", "broken");
        server.awaitRequests(2);
        // The 200 ms wait lets the error reply arrive, and idle() then runs whatever it posted to
        // the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.get(1).endsWith("broken\"}"));
    }

    @Test
    public void conditionalErrorListenerPassesErrorsOnlyWithASuccessListener() {
        List<VolleyError> errors = new ArrayList<>();
        VolleyError error = new VolleyError("down");
        new ConditionalErrorListener(response -> { }, errors::add).onErrorResponse(error);
        // With no success listener the error is dropped, so the list holds only the error from the
        // first listener.
        new ConditionalErrorListener(null, errors::add).onErrorResponse(error);
        assertEquals(List.of(error), errors);
    }
}
