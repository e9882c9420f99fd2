/*
 * Downloads a game package from a local HTTP server and checks the presenter's state and progress
 * LiveData. Each test starts the activity, binds a server on a free loopback port, builds a
 * GameInfo pointing at it, then polls until the presenter reaches the expected state. One server
 * sends a complete package, and the test expects the finished state, progress 100 and a valid
 * package. The other answers 404, and the test expects the failure state.
 */
package com.yy.game.gamemodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadPresenterTest {

    /**
     * Builds a game whose package URL is the given server path; the id, mode and package version
     * are the same in both tests.
     */
    private static GameInfo game(String url) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid("dl").gameMode(3).modulerVer("1").modulerUrl(url).build();
    }

    /**
     * Polls at most 500 times, 20 ms apart (about 10 s), idling the main looper each round so
     * posted LiveData values are delivered. Calling equals on the boxed state also copes with a
     * null value. On timeout the method returns quietly and the next assertion reports the
     * failure.
     */
    private static void waitFor(GameDownloadPresenter presenter, int state) throws InterruptedException {
        for (int i = 0; i < 500 && !Integer.valueOf(state).equals(presenter.getStateLiveData().getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aMissingPackageIsDownloadedWithProgressThenCountsAsThere() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg", exchange -> {
            // Declares a length of 4096 bytes and writes exactly that many zero bytes, so the
            // download ends complete.
            exchange.sendResponseHeaders(200, 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[4096]);
            }
        });
        server.start();
        try {
            GameInfo info = game("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg");
            GameDownloadPresenter presenter = new GameDownloadPresenter(info);
            presenter.checkDownloadGame(info, true, true);
            waitFor(presenter, GameDownloadPresenter.LoaderState.DOWNLOAD_FINISH);
            assertEquals(Integer.valueOf(2), presenter.getStateLiveData().getValue());
            assertEquals(Long.valueOf(100), presenter.getProgressLiveData().getValue());
            assertTrue(ServiceManagerProxy.getService(IGameService.class).isGamePkgValid(info));
        } finally {
            // Stopping with delay 0 frees the port even when an assertion has failed.
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone", exchange -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 sends the 404 with no body; the 200 ms wait before it keeps the
            // request open for that long after checkGame returns.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            GameInfo info = game("http://127.0.0.1:" + server.getAddress().getPort() + "/gone");
            GameDownloadPresenter presenter = new GameDownloadPresenter(info);
            presenter.checkGame(info, true);
            waitFor(presenter, GameDownloadPresenter.LoaderState.DOWNLOAD_FAIL);
            assertEquals(Integer.valueOf(3), presenter.getStateLiveData().getValue());
        } finally {
            server.stop(0);
        }
    }
}
