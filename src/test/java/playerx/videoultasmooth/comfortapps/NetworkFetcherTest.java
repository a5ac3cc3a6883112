/*
 * Checks NetworkFetcher.fetch against an HttpServer on a free local port. The server records each
 * request's method, URI and body in requests, and always answers with the JSON text {"data":[]}:
 * status 404 for /missing and 200 for any other path. Tests compare what fetch returns with what
 * the server saw.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import playerx.videoultasmooth.comfortapps.adds.NetworkFetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkFetcherTest {
    private HttpServer server;
    /**
     * Handlers run on the server's own thread while the test thread reads the list, so a
     * copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>(); // written by the server's thread
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = "{\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front so the reply has a fixed length, and the status is
            // chosen by path alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void postsThePackageNameAndReturnsTheBody() {
        assertEquals("{\"data\":[]}", NetworkFetcher.fetch(context, url("/GetAppGrid.php"), "some.package"));
        // The request must be a POST to the given path whose body carries a part named packageName
        // holding the given value.
        assertTrue(requests.get(0).startsWith("POST /GetAppGrid.php"));
        assertTrue(requests.get(0).contains("name=\"packageName\""));
        assertTrue(requests.get(0).contains("some.package"));
    }

    @Test
    public void anErrorReplyGivesNull() {
        // The 404 reply still carries a body, yet fetch must return null.
        assertNull(NetworkFetcher.fetch(context, url("/missing"), "some.package"));
    }

    @Test
    public void offlineItAsksOnlyTheCache() {
        // With the default network inactive, fetch must return null without sending the server
        // anything.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertNull(NetworkFetcher.fetch(context, url("/GetAppGrid.php"), "some.package"));
        assertEquals(0, requests.size());
    }
}
