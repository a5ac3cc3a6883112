/*
 * Runs StartAd's promo grid fetch end to end against a local HTTPS server and checks the two rows
 * it shows. keytool makes a throwaway EC key store that serves both as the server's key and as the
 * client's trust store. A loopback socket plays the proxy: it answers CONNECT, then pipes bytes
 * both ways to the server. The test holds AsyncTask's serial executor until the screen is built,
 * waits for the fetch and pumps the main looper until the rows appear. In finally it waits out
 * StartAd's remaining tasks before putting global state back and closing every socket.
 */
package playerx.videoultasmooth.comfortapps;

import android.os.AsyncTask;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.StartAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * StartAd asks https://appgrid.example for its promo grid: here a local HTTPS server on 127.0.0.1
 * with a certificate for that name answers, reached through a CONNECT tunnel that the JVM's proxy
 * selector names for that host alone. The trust store, the proxy selector and the app's grid lists
 * are given back as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAdGridTest {
    /**
     * Sockets opened by the tunnel threads and closed in finally; the copy-on-write list lets
     * those threads add while finally iterates, with no ConcurrentModificationException.
     */
    private final List<Closeable> open = new CopyOnWriteArrayList<>();

    @Test
    public void theGridReplyFillsThePromoGrid() throws Exception {
        File keys = new File(System.getProperty("java.io.tmpdir"), "appgrid-" + System.nanoTime() + ".p12");
        // The certificate's CN and DNS SAN name the grid's host, so host name checks pass although
        // the server listens on 127.0.0.1.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
                "-alias", "grid", "-dname", "CN=appgrid.example", "-ext", "SAN=dns:appgrid.example",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "secret").redirectErrorStream(true).start();
        // Draining the merged output keeps keytool from blocking on a full pipe before waitFor;
        // exit code 0 means the key store was written.
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the defaults; the server side needs only its
        // key.
        tls.init(kmf.getKeyManagers(), null, null);

        // Port 0 picks a free port, read back later through getAddress; backlog 0 takes the system
        // default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // Two entries in the shape StartAd reads; the test later expects their packages in
            // this order and Mix in the second row.
            byte[] body = ("{\"data\":[{\"appName\":\"Cam\",\"appIcon\":\"http://127.0.0.1/i.png\",\"appPackageName\":\"com.cam\"},"
                    + "{\"appName\":\"Mix\",\"appIcon\":\"http://127.0.0.1/j.png\",\"appPackageName\":\"com.mix\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // A known length sends the body with Content-Length, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Bound to loopback on a free port; its address is what the proxy selector hands out.
        ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        open.add(tunnel);
        daemon(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    open.add(client);
                    InputStream in = client.getInputStream();
                    // tail holds the last four bytes read, because each shift by 8 pushes the
                    // oldest byte out of the 32-bit int; it starts at 0, so the loop ends only
                    // after the bytes CR LF CR LF arrive. A client that closes before then throws,
                    // which ends the accept loop as well.
                    for (int tail = 0, c; tail != 0x0D0A0D0A; tail = tail << 8 | c) { // CONNECT ends with an empty line
                        if ((c = in.read()) < 0) {
                            throw new IOException("closed");
                        }
                    }
                    // After the 200 reply the client starts TLS over the same socket, and the two
                    // pipes carry it to the server unchanged.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    // Each tunnelled client gets its own connection to the server's port.
                    Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
                    open.add(target);
                    // Each direction runs on its own daemon thread, so the loop goes straight back
                    // to accept the next CONNECT.
                    pipe(in, target.getOutputStream());
                    pipe(target.getInputStream(), client.getOutputStream());
                }
            } catch (IOException closed) {
                // the test is over
            }
        });

        // The old values are kept so finally can restore them; either may be null when unset.
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        String trustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
        ProxySelector before = ProxySelector.getDefault();
        // Pointing the trust store at the generated key store lets a client that takes its TLS
        // settings from these properties accept the self-made certificate.
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // An HTTP proxy for an https URI makes a client that honours the selector open a
                // CONNECT tunnel through it; every other host connects directly.
                return Collections.singletonList("appgrid.example".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, tunnel.getLocalSocketAddress()) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            // The serial executor runs one task at a time in order, so this blocked task keeps any
            // task StartAd queues during setup from starting until countDown.
            CountDownLatch hold = new CountDownLatch(1); // the grid's request waits until the screen is up
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            StartAd startAd = Robolectric.buildActivity(StartAd.class).setup().get();
            RecyclerView grid = startAd.findViewById(R.id.recycle_view_exit);
            // Released only after the grid view is found, so the fetch cannot finish before the
            // screen exists.
            hold.countDown();
            CountDownLatch fetched = new CountDownLatch(1);
            // Queued behind StartAd's grid task, so it counts down once the tasks ahead of it have
            // run.
            AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
            fetched.await(20, TimeUnit.SECONDS);
            // The reply is in, but until the main thread takes it the grid reads what it laid out.
            assertEquals(0, grid.getAdapter().getItemCount());
            // The reply comes on a background thread, and its rows on the main thread: waits up to 20 s.
            for (int i = 0; i < 1000 && grid.getChildCount() < 2; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // AdConfig's static lists hold the parsed reply, in the server's order.
            assertEquals(Arrays.asList("com.cam", "com.mix"), AdConfig.appPackages);
            assertEquals(2, grid.getChildCount());
            // Child 1 is the second entry, so its name is Mix.
            assertEquals("Mix", ((TextView) grid.getChildAt(1).findViewById(R.id.appName1)).getText().toString());
        } finally {
            // StartAd's tasks (the grid, then the install count) run one after another: this waits for both.
            CountDownLatch done = new CountDownLatch(1);
            // Queued last, so it runs only after every earlier serial task, and the settings and
            // sockets are not torn down while StartAd still uses them.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            restore("javax.net.ssl.trustStore", trustStore);
            restore("javax.net.ssl.trustStorePassword", trustStorePassword);
            // Restores the selector saved before the test, so later tests connect without the
            // tunnel.
            ProxySelector.setDefault(before);
            // Closing the tunnel ends its accept loop, and closing each client and target ends
            // their pipe threads.
            for (Closeable closeable : open) {
                closeable.close();
            }
            server.stop(0);
            keys.delete();
            // These lists are static and would otherwise carry this reply into later tests.
            AdConfig.appNames.clear();
            AdConfig.appIcons.clear();
            AdConfig.appPackages.clear();
        }
    }

    private static void restore(String property, String value) {
        // System.setProperty rejects a null value, so a property that was unset is cleared
        // instead.
        if (value == null) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, value);
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        // Daemon threads do not keep the JVM alive if a socket is never closed.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Copies bytes until end of stream or an IOException, which closing either socket in finally
     * brings about.
     */
    private static void pipe(InputStream from, OutputStream to) {
        daemon(() -> {
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = from.read(buffer)) != -1; ) {
                    to.write(buffer, 0, n);
                }
            } catch (IOException closed) {
                // the connection is over
            }
        });
    }
}
