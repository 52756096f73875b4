/*
 * A JUnit rule that, around each test, runs a MockWebServer answering from files under DATA and
 * points the JVM's HTTP proxy at it, so requests to any host reach these files. Every requested
 * URL is recorded, and tests can set broken and status at any time because the dispatcher reads
 * them per request. after restores the system properties that before changed and stops the server.
 * The static helpers parse the same files for tests that skip the network and pump the main looper
 * while waiting.
 */
package com.fenrodor.farmville2guide;

import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Serves the sample data of stubs/server as the content server, reached through the JVM's proxy setting. */
public class ContentServerRule extends ExternalResource {

    /**
     * The path is relative to the working directory of the test run.
     */
    static final Path DATA = Paths.get("stubs/server/data");

    /** The URLs asked for, in the order asked. */
    final List<String> requested = new CopyOnWriteArrayList<>();
    /** When set, the connection of every URL that holds it is dropped. */
    volatile String broken;
    /** The status code of every answer. */
    volatile int status = 200;
    private final MockWebServer server = new MockWebServer();
    private String vmName;

    /**
     * Parses a data file with Gson into the given type; MainActivityTest reads
     * pages/sqlhandler.php into a list of HowToContent or of Content.
     */
    static <T> T read(String path, Type type) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(DATA.resolve(path)), "UTF-8"), type);
    }

    /** Runs the main looper until the condition holds, while the server answers on its own threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about five seconds, before giving up; the sleep
        // lets the server threads answer, and the idle then runs whatever they posted to the main
        // looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String url = request.getRequestLine().split(" ")[1];
                requested.add(url);
                Path file = DATA.resolve(URI.create(url).getPath().substring(1));
                // The URL is recorded before this check, so dropped requests still show in
                // requested.
                if (broken != null && url.contains(broken)) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                try {
                    // The chosen status goes only with files that exist; a missing file always
                    // gets 404.
                    return new MockResponse().setResponseCode(status).setBody(new Buffer().write(Files.readAllBytes(file)));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // Retrofit answers on the main thread where it finds a phone's VM, as on a phone
        vmName = System.setProperty("java.vm.name", "Dalvik");
        // The JVM's default proxy selector reads these two properties, so app requests to any host
        // go to the mock server.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        // Clearing the proxy keeps later tests from reaching a server that is no longer running.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.setProperty("java.vm.name", vmName);
        try {
            // An error while stopping the server is ignored so that it does not fail the test.
            server.shutdown();
        } catch (IOException ignored) {
        }
    }
}
