/*
 * Runs GameLoadingImageManager against a local HTTP server that records every path and query it
 * receives. The first loadImage asks the loading-page API for g1, then fetches the image URL from
 * the reply, which points back at the same server. The second loadImage must not call the API
 * again.
 */
package com.yy.game.module;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.game.module.intgame.GameLoadingImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A game's loading image: its URL is asked for once by gid, then loaded from the cached URL. */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingImageTest {

    @Test
    public void theLoadingPageIsAskedForOnceAndThenLoadedFromTheCachedUrl() throws Exception {
        RuntimeContext.sApplicationContext = RuntimeEnvironment.getApplication();
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // getQuery() returns the decoded query, which is why the expected entry shows raw
            // braces and quotes.
            asked.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            // Every path gets the same JSON body, so the image request also receives JSON; the
            // test only counts and orders requests.
            byte[] body = ("{\"code\":0,\"data\":{\"gid\":\"g1\",\"load_page\":\"" + base + "/page1.png\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // commit() writes synchronously, so api_base holds the local server's URL before the
        // manager is created.
        RuntimeContext.sApplicationContext.getSharedPreferences("env", Context.MODE_PRIVATE).edit()
                .putString("api_base", base).commit();
        RecycleImageView view = new RecycleImageView(RuntimeEnvironment.getApplication());
        try {
            GameLoadingImageManager manager = new GameLoadingImageManager();
            manager.loadImage(view, "g1");
            // Waits until both the API call and the image fetch have arrived.
            await(() -> asked.size() == 2);
            manager.loadImage(view, "g1");
            // A fixed 300 ms wait gives a second request time to arrive if one were made.
            Thread.sleep(300);
        } finally {
            server.stop(0);
        }
        // Only the first two entries are checked in order. Later entries may include another image
        // fetch, but the API path may appear just once.
        assertEquals(Arrays.asList("/game/getLoadingPage?data={\"gid\":\"g1\"}", "/page1.png"), asked.subList(0, 2));
        assertEquals(1, asked.stream().filter(a -> a.startsWith("/game/")).count());
    }
}
