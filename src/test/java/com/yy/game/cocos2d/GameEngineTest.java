/*
 * Joins a web game through the game center service after GameActivity starts, then acts as its
 * engine: it calls the callback of the GameLauncher found in the current window and checks what
 * was delivered to it, what the lifecycle listener heard and which statistics lines were logged.
 * joinWebGame registers a GameLifeWrapper that adds every exit code to exits, so tests can check
 * how the game was left. delivered matches entries by kind and by a key in the second or last
 * slot, and logged searches Robolectric's log under a tag. One test also starts loopback socket
 * and HTTP servers so that the runtime's socket and HTTP calls reach real endpoints.
 */
package com.yy.game.cocos2d;

import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.webgame.runtime.IGameLauncherCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A web game joined from the start runs on its engine: the test plays the engine by calling the
 * runtime callbacks of the game's engine view, and reads what the engine was given.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineTest {
    WindowStack windows;
    IGameCenterService center;
    final List<String> exits = new ArrayList<>();
    GameLauncher engine;
    IGameLauncherCallback game;

    @Before
    public void joinWebGame() {
        windows = Robolectric.setupActivity(GameActivity.class).getEnvironment().getWindowManager();
        center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                exits.add("exit " + errCode);
            }
        });
        // The start parameters below are expected to take gameName from the gid "web9" and gameUrl
        // from modulerUrl.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web9").gameMode(9).gameType(2).modulerVer("3").modulerUrl("https://game.example/web9").build();
        center.joinGame(info, new GamePlayContext(info, "room9"));
        // joinGame is expected to have put a window holding a CocosGameView on top by the time it
        // returns.
        engine = find(windows.getCurrentWindow(), CocosGameView.class).gameRuntime;
        game = engine.getCallback();
    }

    Object[] delivered(String name, Object key) {
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                // A null key matches any entry of that kind; otherwise the key may sit in slot 1,
                // such as a message type, or in the last slot, such as a socket or request id.
                if (d[0].equals(name) && (key == null || d[1].equals(key) || d[d.length - 1].equals(key))) {
                    return d;
                }
            }
        }
        return null;
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void theGameStartsWithItsConfigAndReachesALocalServerBySocketAndHttp() throws Exception {
        // Slot 1 of the start entry is its parameter map.
        Map<?, ?> params = (Map<?, ?>) delivered("startGame", null)[1];
        assertEquals("web9", params.get("gameName"));
        assertEquals("https://game.example/web9", params.get("gameUrl"));
        // The reply to getGameInfoFromApp is expected to hold the game's gid in its JSON.
        game.onReceiveMessage("getGameInfoFromApp", BridgeTest.msg("context", "room9", "seqId", 2L, "args", new Vector<String>()), 0);
        assertTrue(((String) ((Map<?, ?>) delivered("message", "getGameInfoFromApp")[2]).get("jsonData")).contains("\"gid\":\"web9\""));

        // Backlog 1 on loopback with a port chosen by the system; the thread below serves a single
        // WebSocket handshake.
        ServerSocket ws = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try (Socket socket = ws.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                String key = "";
                // Reads header lines up to the blank line that ends the request and keeps the
                // Sec-WebSocket-Key value; 18 is the length of "sec-websocket-key:".
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    key = line.toLowerCase().startsWith("sec-websocket-key:") ? line.substring(18).trim() : key;
                }
                // The accept value is the Base64 of the SHA-1 of the key joined with the fixed
                // WebSocket GUID, which the client checks before reporting the socket open.
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes()));
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + accept + "\r\n\r\n").getBytes());
                // A single unmasked final text frame with a 2-byte payload, "hi".
                out.write(new byte[]{(byte) 0x81, 2, 'h', 'i'});
                out.flush();
                // Keeps the connection open for 3 s so the client can read the frame; exceptions
                // end the thread quietly, as the socket is closed at the end of the test.
                Thread.sleep(3000);
            } catch (Exception ignored) {
            }
        });
        server.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers /score with status 200 and the 2-byte body "ok".
        http.createContext("/score", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        http.start();

        game.onWebSocketRequestOpen("ws://127.0.0.1:" + ws.getLocalPort() + "/", "", 5);
        // Request id 8; the response entry is expected to carry the status in slot 1 and the body
        // bytes in slot 3.
        game.onHttpConnectionSend(8, "http://127.0.0.1:" + http.getAddress().getPort() + "/score", null, null, 2000, 2000, 2000, 0);
        // Waits for both replies, since the socket and the request finish on their own threads.
        BridgeTest.waitFor(() -> delivered("wsText", 5) != null && delivered("httpResponse", 8) != null);
        assertNotNull(delivered("wsOpen", 5));
        assertEquals("hi", delivered("wsText", 5)[1]);
        assertEquals(200, delivered("httpResponse", 8)[1]);
        assertEquals("ok", new String((byte[]) delivered("httpResponse", 8)[3]));
        http.stop(0);
        ws.close();

        // The statistic event is expected to be logged with the game's gid and room id added.
        game.onStatisticEvent("60080001", "{\"step\":\"loaded\"}");
        BridgeTest.waitFor(() -> logged("HiidoStatis", "60080001"));
        assertTrue(logged("HiidoStatis", "gid=web9"));
        assertTrue(logged("HiidoStatis", "roomid=room9"));
    }

    @Test
    public void theGameHearsItsStartAndExitItsDataKeepsItsRoomAndTheAppHearsItsStages() throws Exception {
        // The ready notice sent at join time carries the room as its context.
        assertEquals("room9", ((Map<?, ?>) delivered("message", "appGameReady")[2]).get("context"));
        Vector<String> args = new Vector<>();
        args.add("half");
        // onGameComeTo reports stage 3 with args "half", and the lifecycle log takes the room from
        // the message context.
        game.onReceiveMessage("onGameComeTo", BridgeTest.msg("context", "room9", "seqId", 4L, "stage", 3, "args", args), 0);
        // hg.onGameStageChange carries only jsondata, so the logged line has an empty room, hence
        // the double space in "game  stage 7".
        game.onReceiveMessage("hg.onGameStageChange", BridgeTest.msg("jsondata", "{\"stage\":7,\"result\":\"win\"}"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("GameLifecycle", "game room9 stage 3 result half"));
        assertTrue(logged("GameLifecycle", "game  stage 7 result win"));
        // The game's send has no context, yet the reply is expected to carry room9, the room of
        // the joined game.
        game.onReceiveMessage("gameSendData", BridgeTest.msg("header", "h".getBytes(), "body", "ping".getBytes()), 0);
        BridgeTest.waitFor(() -> delivered("message", "appReceiveData") != null);
        assertEquals("room9", ((Map<?, ?>) delivered("message", "appReceiveData")[2]).get("context"));

        // Clicking the window's bA view leaves the game: the listener must hear exit code 1002 and
        // the engine an appGameExit for room9.
        windows.getCurrentWindow().findViewById(R.id.bA).performClick();
        assertEquals(List.of("exit 1002"), exits);
        assertEquals("room9", ((Map<?, ?>) delivered("message", "appGameExit")[2]).get("context"));
    }

    @Test
    public void theGameViewsOpenAndCloseAreReported() {
        // game_open was logged during the join in setup.
        assertTrue(logged("HiidoStatis", "function_id=game_open, gid=web9"));
        windows.getCurrentWindow().findViewById(R.id.bA).performClick();
        assertTrue(logged("HiidoStatis", "function_id=game_close, gid=web9"));

        // This second game is closed through an ivClose view, and both its open and its close must
        // be logged with gid cloud9.
        GameInfo cloud = GameInfo.newBuilder(GameInfoSource.HOME).gid("cloud9").gameMode(11).build();
        center.joinGame(cloud, new GamePlayContext(cloud, "room10"));
        assertTrue(logged("HiidoStatis", "function_id=game_open, gid=cloud9"));
        windows.getCurrentWindow().findViewById(R.id.ivClose).performClick();
        assertTrue(logged("HiidoStatis", "function_id=game_close, gid=cloud9"));
    }

    @Test
    public void theGamesExitToConfirmAsksAndOkLeaves() {
        AbstractWindow window = windows.getCurrentWindow();
        // With confirm true the game asks first; the latest alert dialog is cancelled, after which
        // the latest dialog is expected to hold a text "Z" first and a clickable view second.
        game.onReceiveMessage("hg.exitMiniProgram", BridgeTest.msg("version", 1L, "jsondata", "{\"confirm\":true}"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Z", ((TextView) content.getChildAt(0)).getText().toString());
        // The game keeps playing until that second view is clicked; after the click the listener
        // hears exit code 1001, another window is on top and playing has stopped.
        assertTrue(center.isPlaying());
        content.getChildAt(1).performClick();
        assertEquals(List.of("exit 1001"), exits);
        assertTrue(windows.getCurrentWindow() != window);
        assertFalse(center.isPlaying());
        assertTrue(logged("HiidoStatis", "function_id=runaway_click"));
    }
}
