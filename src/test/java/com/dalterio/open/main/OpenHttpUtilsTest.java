/*
 * Tests OpenHttpUtils and OpenDownloadUtils against a real JDK HttpServer on a free loopback port,
 * started before each test and stopped after it. /echo returns the method, raw query and body so a
 * test can see how parameters were encoded. /missing answers 404 with no body, and /file.apk
 * streams 50000 bytes. call turns the callback API into a blocking call that returns "ok:" plus
 * the body or "fail:" plus the code.
 */
package com.dalterio.open.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dalterio.StandIn.waitFor;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OpenHttpUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; base reads it back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Replies "METHOD query body" joined by single spaces. A GET has an empty body, which
            // leaves a trailing space. A POST has no query, so getRawQuery gives null and the word
            // null is echoed.
            byte[] out = (exchange.getRequestMethod() + " " + query + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/file.apk", exchange -> {
            byte[] out = new byte[50000];
            // Byte i holds i cut to a byte, so the content repeats every 256 bytes; only the
            // length is checked.
            for (int i = 0; i < out.length; i++) out[i] = (byte) i;
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // OpenHttpUtils is set up with the application only once the server is listening.
        OpenHttpUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String call(boolean post, String url, Map<String, String> params) throws InterruptedException {
        // The callback may run on another thread; the AtomicReference hands the result to the test
        // thread that waits on it.
        AtomicReference<String> result = new AtomicReference<>();
        OpenHttpUtils.OpenCallBack callBack = new OpenHttpUtils.OpenCallBack() {
            @Override
            public void onSuccess(String json) {
                result.set("ok:" + json);
            }

            @Override
            public void onFail(int code, String error) {
                // Only the code is kept, so assertions compare strings such as fail:404 or fail:0.
                result.set("fail:" + code);
            }
        };
        if (post) {
            OpenHttpUtils.getInstance().post(url, params, callBack);
        } else {
            OpenHttpUtils.getInstance().get(url, params, callBack);
        }
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void getAndPostCarryTheirParamsAndFailuresCarryTheCode() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("name", "a b");
        // In both cases a space is sent as %20. GET puts the parameters in the query and sends an
        // empty body. POST puts them in the body and sends no query.
        assertEquals("ok:GET name=a%20b ", call(false, base + "/echo", params));
        assertEquals("ok:POST null name=a%20b", call(true, base + "/echo", params));
        assertEquals("fail:404", call(false, base + "/missing", null));
        // Keeps the port before stopping the server, so the POST goes to a port where nothing
        // listens. That connection failure reaches onFail with code 0.
        int closed = server.getAddress().getPort();
        server.stop(0);
        assertEquals("fail:0", call(true, "http://127.0.0.1:" + closed + "/echo", params));
    }

    @Test
    public void downloadSavesTheFileUnderDownload() throws Exception {
        AtomicReference<File> done = new AtomicReference<>();
        OpenDownloadUtils.getInstance().download("update.apk", base + "/file.apk", new OpenDownloadUtils.OpenDownLoadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long downloaded, long total, long netSpeed, float percent) {
            }

            @Override
            public void onSuccess(File file) {
                done.set(file);
            }

            @Override
            public void onFail(String error) {
            }
        });
        waitFor(() -> done.get() != null);
        assertEquals("update.apk", done.get().getName());
        // The file is saved under the name passed to download, in a directory named download.
        assertEquals("download", done.get().getParentFile().getName());
        assertTrue(Files.readAllBytes(done.get().toPath()).length == 50000);
    }
}
