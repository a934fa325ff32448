/*
 * Runs the app's two server requests against a local HTTP server and checks the query they send
 * and the c_2 flags they leave behind. Before each test, startServer opens the server and points
 * the sky.base.url system property at it, and stopServer undoes both afterwards. answer sets the
 * reply the handler will give, then sends one request.
 */
package com.welranor.sky;

import static org.junit.Assert.*;

import android.app.Application;

import com.pgl.sys.ces.c_2;
import com.sun.net.httpserver.HttpServer;

import net.fendalix.AppInfoRequest;
import net.fendalix.ConfigRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class RequestsTest extends SkyTest {
    private HttpServer server;
    /**
     * The server's handler thread writes this field and the test thread reads it after send
     * returns, so it is volatile; status and body pass the other way.
     */
    private volatile String query;
    private volatile int status;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With HttpServer, -1 means no body, whereas 0 would start a chunked reply of unknown
            // length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The URL ends in "?ver=" so whatever the request appends becomes the query, which the
        // tests expect to begin "ver=1.0.1".
        System.setProperty("sky.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app?ver=");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("sky.base.url");
    }

    private boolean answer(int code, String text, boolean config) throws Exception {
        status = code;
        body = text;
        Application app = RuntimeEnvironment.getApplication();
        return config ? new ConfigRequest(app, "unused").send() : new AppInfoRequest(app, "unused").send();
    }

    @Test
    public void appInfoQueryAndFlag() throws Exception {
        // c_2.c goes true after a 200 with the 37-character body. A 500 then leaves it as it was,
        // and a 200 with the five-character "short" clears it.
        assertTrue(answer(200, "0123456789012345678901234567890123456", false));
        assertEquals("ver=1.0.1&region=" + Locale.getDefault().getCountry() + "&appkey=" + c_2.b() + "&did=" + c_2.c(), query);
        assertTrue(c_2.c);
        answer(500, "0123456789012345678901234567890123456", false);
        assertTrue(c_2.c);
        answer(200, "short", false);
        assertFalse(c_2.c);
    }

    @Test
    public void configFlagFromTheAnswer() throws Exception {
        // d is set true first so the empty reply can be seen to leave it unchanged, while "off"
        // clears it; both sends return false.
        c_2.d = true;
        assertFalse(answer(200, "", true));
        assertTrue(c_2.d);
        assertFalse(answer(200, "off", true));
        assertFalse(c_2.d);
        assertTrue(query.startsWith("ver=1.0.1&region="));
    }
}
