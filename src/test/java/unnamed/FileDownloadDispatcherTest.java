/*
 * Runs one download scenario through FileDownloadDispatcher twice: once backed by FileDownloader's
 * service and once by FallbackDownloadManager, which is chosen when AppConfig turns the concrete
 * manager off. The loopback server serves a 64 KiB file whose byte 100 is 42. A slow download must
 * reach progress and then pause, and a fast one must complete with the marker byte written. After
 * that the dispatcher must report that nothing is running. The await helper polls while idling the
 * main looper, so callbacks posted there take effect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadDispatcherTest {
    private LoopbackServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        // 65,536 zero bytes except the marker at index 100, which shows the saved file holds the
        // served content.
        server.file = new byte[64 * 1024];
        server.file[100] = 42;
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, running the main looper each round; the final
        // assertion fails the test if the condition never held.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int start(FileDownloadDispatcher dispatcher, String path) {
        String url = AdUtils.getBaseUrl() + "/file";
        assertTrue(dispatcher.startDownload(url, path, true, 10, 10, 1, true, null, false));
        // Returns the id FileDownloader derives from URL and path; both downloads share the URL,
        // so their different paths keep their ids apart.
        return FileDownloadUtils.generateId(url, path);
    }

    private void downloadsThroughTheDispatcher(FileDownloadDispatcher dispatcher) throws Exception {
        // A 100 ms delay per chunk keeps the first download in progress long enough to pause it.
        server.chunkDelayMillis = 100;
        int slow = start(dispatcher, new File(app.getFilesDir(), "slow.bin").getPath());
        await(() -> dispatcher.getStatus(slow) == FileDownloadStatus.progress);
        assertTrue(dispatcher.isRunning());
        assertTrue(dispatcher.pause(slow));
        await(() -> dispatcher.getStatus(slow) == FileDownloadStatus.paused);

        server.chunkDelayMillis = 0;
        String path = new File(app.getFilesDir(), "fast.bin").getPath();
        int fast = start(dispatcher, path);
        await(() -> dispatcher.getStatus(fast) == FileDownloadStatus.completed);
        assertEquals(42, Files.readAllBytes(new File(path).toPath())[100]);
        // The slow download is paused and the fast one has completed, so a paused task does not
        // count as running.
        assertFalse(dispatcher.isRunning());
    }

    @Test
    public void theConcreteManagerDownloadsThroughFileDownloadersService() throws Exception {
        FileDownloadDispatcher dispatcher = FileDownloadDispatcher.InstanceHolder.INSTANCE;
        dispatcher.init(app);
        // init only asks for the service; Robolectric does not run it, so the test builds and
        // starts it itself and then waits for the connection.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FileDownloadService.SharedMainProcessService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
        await(dispatcher::isConnected);
        downloadsThroughTheDispatcher(dispatcher);
    }

    @Test
    public void withTheSettingOffTheFallbackManagerDownloads() throws Exception {
        // The setting is read while the dispatcher is built, so it is off only during the
        // reflective call to the private constructor. It is restored right after so later tests
        // see the default.
        AppConfig.Holder.INSTANCE.useConcreteManager = false;
        Constructor<FileDownloadDispatcher> constructor = FileDownloadDispatcher.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        FileDownloadDispatcher dispatcher = constructor.newInstance();
        AppConfig.Holder.INSTANCE.useConcreteManager = true;
        assertTrue(dispatcher.delegate instanceof FallbackDownloadManager);
        dispatcher.init(app);
        // The fallback manager needs no service, so it counts as connected immediately after init.
        assertTrue(dispatcher.isConnected());
        downloadsThroughTheDispatcher(dispatcher);
    }
}
