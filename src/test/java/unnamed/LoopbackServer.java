/*
 * Starts a JDK HttpServer on loopback and points AdUtils.baseUrl at it, so the code under test
 * talks to this server. Each request is recorded as method, URI and body. The path /file is
 * answered with the bytes in file, and any other path with "{}". Both answers use status. A test
 * sets status, file and chunkDelayMillis before the request is made. They are volatile because the
 * server's thread reads them.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** A server on loopback that AdUtils.getBaseUrl points at: records each request, serves /file. */
public final class LoopbackServer implements AutoCloseable {
    public final HttpServer server;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    public volatile byte[] file = new byte[0];
    public volatile int chunkDelayMillis;

    public LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for baseUrl.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(body, StandardCharsets.UTF_8));
            byte[] answer = exchange.getRequestURI().getPath().equals("/file") ? file : "{}".getBytes(StandardCharsets.UTF_8);
            // An empty answer has length 0, which HttpServer sends with chunked encoding.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // The answer goes out in 4096-byte pieces, each flushed and then delayed, so a
                // test can slow a download. For example, 10000 bytes go out as 4096, 4096 and
                // 1808.
                for (int i = 0; i < answer.length; i += 4096) {
                    out.write(answer, i, Math.min(4096, answer.length - i));
                    out.flush();
                    sleep(chunkDelayMillis);
                }
            } catch (IOException closedByTheClient) {
                // A client that hangs up mid-answer makes the write fail, and the exchange is
                // closed here.
                exchange.close();
            }
        });
        server.start();
        AdUtils.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits, running the main looper, until the server has seen count requests. */
    public void awaitRequests(int count) throws InterruptedException {
        // The wait lasts at most ten seconds and returns without error if fewer requests came, so
        // the caller must check requests.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (requests.size() < count && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        // Anything posted to the main looper by then runs before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
