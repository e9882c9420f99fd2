/*
 * Drives the game-to-app bridge of the game view that GameActivity builds at start-up, acting as
 * the game engine by calling the runtime's callback and reading the engine's delivered list.
 * Before each test, start() sets up the activity and takes the view, its GameLauncher and that
 * launcher's callback. sent and delivered search engine.getDelivered() while holding its lock,
 * because background threads add to it while tests read it. waitFor alternates advancing the main
 * looper and sleeping, so that both main-thread work and work on other threads can finish, and msg
 * builds the key-value maps the bridge expects from the game.
 */
package com.yy.game.cocos2d;

import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.GameActivity;
import com.yy.game.cocos2d.callback.ICocosViewCallback;
import com.yy.game.gameproxy.ifgame.GameLifecycleProxy;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameMessageHandler;
import com.yy.hiyo.game.service.IGameMessageSyncHandler;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.webgame.runtime.IGameLauncherCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The game⇄app bridge from the start: the test plays the Cocos engine by calling the runtime
 * callbacks of the game view the start made, and reads what the engine was given.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    GameActivity activity;
    ICocosProxyService cocos;
    CocosGameView view;
    GameLauncher engine;
    IGameLauncherCallback game;

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, so the game view and
        // its runtime exist before find looks for them.
        activity = Robolectric.setupActivity(GameActivity.class);
        cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        view = find(activity.getWindow().getDecorView(), CocosGameView.class);
        // gameRuntime is read as a field; the test is in the same package as CocosGameView.
        engine = view.gameRuntime;
        // Calls on game act as the engine talking to the app; whatever the app sends back is
        // recorded in the engine's delivered list.
        game = engine.getCallback();
    }

    /**
     * Up to 500 rounds, each advancing main-looper time by 50 ms and sleeping 20 ms: about 10 s of
     * real time and 25 s of looper time before the final assert fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The last message of this type the engine was given for the game, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> sent(String type) {
        // Each delivered entry is an array whose first element names its kind; for "message"
        // entries d[1] is the message type and d[2] its map. The loop keeps the last match, so a
        // later reply of the same type replaces an earlier one.
        Map<String, Object> last = null;
        // Locks the list itself, since other threads may add to it during the loop.
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                if (d[0].equals("message") && d[1].equals(type)) {
                    last = (Map<String, Object>) d[2];
                }
            }
        }
        return last;
    }

    /**
     * Pairs the arguments into a map: msg("a", 1, "b", 2) gives {a=1, b=2}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a key that is not a String throws
     * ClassCastException.
     */
    static Map<String, Object> msg(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void gameCallsAnAppFunctionAndTheAppCallsTheGame() throws Exception {
        AtomicReference<Vector<String>> called = new AtomicReference<>();
        // Registers the app-side handler for the vibrator event; it records the args vector and
        // returns an empty string.
        cocos.addGameCallAppFunction(CocosProxyType.vibrator, (context, seqId, event, args) -> { called.set(args); return ""; });
        Vector<String> args = new Vector<>();
        args.add("200");
        // The game's call carries context, seqId, the event number and args; the handler may run
        // off the test thread, hence waitFor.
        game.onReceiveMessage("sendGameEventToApp", msg("context", "room1", "seqId", 7, "event", CocosProxyType.vibrator.getEvent(), "args", args), 0);
        waitFor(() -> called.get() != null);
        assertEquals("200", called.get().get(0));

        // callGameFunction is expected to reach the engine as an appSentEventToGame message
        // carrying the event number and the JSON unchanged.
        cocos.callGameFunction("room1", 9L, CocosProxyType.vibrator, "{\"ok\":1}");
        Map<String, Object> out = sent("appSentEventToGame");
        assertEquals(CocosProxyType.vibrator.getEvent(), out.get("event"));
        assertEquals("{\"ok\":1}", out.get("jsonData"));
    }

    @Test
    public void anEventIsPushedOnlyOnceTheGameRegisteredIt() throws Exception {
        int event = CocosProxyType.vibrator.getEvent();
        // This first push comes before the game has registered the event.
        cocos.appNotifyGame("room1", event, msg("a", 1));
        Thread.sleep(300); // the push queue checks the registration before the game registers
        // didRegisterEvent with the same context and event registers the game; the push that
        // follows, with a=2, is expected to arrive as appRegisteredEventCallback with its map
        // turned into JSON.
        game.onReceiveMessage("didRegisterEvent", msg("context", "room1", "seqId", 1, "event", event), 0);
        cocos.appNotifyGame("room1", event, msg("a", 2));
        waitFor(() -> sent("appRegisteredEventCallback") != null);
        // sent returns the latest callback, so this checks the payload of the second push.
        assertEquals("{\"a\":2}", sent("appRegisteredEventCallback").get("jsonData"));
    }

    @Test
    public void typedMessagesReachTheirHandlersWhateverTheVersionNumberType() throws Exception {
        AtomicReference<String> v1 = new AtomicReference<>();
        // The handler lists the single type "hg.typed"; only its V1 method records anything.
        cocos.addGameTypeMessageHandler(new IGameMessageHandler() {
            public String[] supportTypes() {
                return new String[]{"hg.typed"};
            }

            public void onMessageHandler(String type, Map<String, Object> msg, int tag) {
            }

            public void onMessageHandlerV1(String type, String jsonData, int tag, long objectId) {
                v1.set(jsonData + "/" + objectId);
            }
        });
        // The game sends its version as an Integer, as the app's own maps do.
        game.onReceiveMessage("hg.typed", msg("version", 1, "jsondata", "{\"x\":1}", "objectId", 4L), 0);
        // The V1 handler receives the jsondata string and the objectId, which combine to
        // "{\"x\":1}/4".
        assertEquals("{\"x\":1}/4", v1.get());

        // A sync handler whose isSuperHandler returns true; it is expected to answer "hg.other", a
        // type it does not list.
        cocos.addGameTypeMessageSyncHandler(new IGameMessageSyncHandler() {
            public String[] supportTypes() {
                return new String[]{"hg.any"};
            }

            public Object onMessageHandlerSync(String type, Map<String, Object> msg, int tag) {
                return "answer to " + type;
            }

            public boolean isSuperHandler() {
                return true;
            }
        });
        assertEquals("answer to hg.other", game.onReceiveMessageSync("hg.other", msg(), 0));
    }

    @Test
    public void theGameSavesAndLoadsLocalDataAndAsksForDeviceInfo() throws Exception {
        // Saves under the key "best" and then loads by objKey "best"; the load reply must carry
        // the saved JSON.
        game.onReceiveMessage("gameSaveDataToLocal", msg("context", "room1", "key", "best", "jsonData", "{\"score\":9}"), 0);
        game.onReceiveMessage("gameLoadDataFromLocal", msg("context", "room1", "objKey", "best"), 0);
        assertEquals("{\"score\":9}", sent("gameLoadDataFromLocal").get("jsonData"));

        // seqId is a Long here, and the reply is expected to echo it as 3L.
        game.onReceiveMessage("getDeviceInfoFromApp", msg("context", "room1", "seqId", 3L, "args", new Vector<String>()), 0);
        Map<String, Object> info = sent("getDeviceInfoFromApp");
        assertEquals(3L, info.get("seqId"));
        // Only the os field of the device-info JSON is checked.
        assertTrue(((String) info.get("jsonData")).contains("\"os\":\"android\""));
    }

    @Test
    public void theGameDownloadsAFileAndHearsWhenItFails() throws Exception {
        // A 3-byte temp file is the source, reached by its file: URI; the target is in a dl
        // subfolder that does not exist yet.
        java.io.File src = java.io.File.createTempFile("pkg", ".bin");
        java.nio.file.Files.write(src.toPath(), new byte[]{1, 2, 3});
        java.io.File dst = new java.io.File(src.getParent(), "dl/out.bin");
        game.onReceiveMessage("gameDownloadFile", msg("context", "room1", "fileUrl", src.toURI().toString(), "localFilePath", dst.getPath()), 0);
        waitFor(() -> sent("gameDownloadFile") != null);
        // A result of 0 marks success, and the copy must be 3 bytes long.
        assertEquals(0, sent("gameDownloadFile").get("result"));
        assertEquals(3, dst.length());

        // Adding ".missing" to the URI names a file that does not exist; sent returns the latest
        // gameDownloadFile reply, so waitFor holds until that reply carries -1.
        game.onReceiveMessage("gameDownloadFile", msg("context", "room1", "fileUrl", src.toURI() + ".missing", "localFilePath", dst.getPath()), 0);
        waitFor(() -> Integer.valueOf(-1).equals(sent("gameDownloadFile").get("result")));
    }

    @Test
    public void theGamesProxyDataGoesOverTheChannelAndComesBack() throws Exception {
        // The game's proxied send with header "h" and body "ping" is expected to come back to the
        // engine as appReceiveData with the same body bytes.
        game.onNotifyNetProxySendData("room1", "h".getBytes(), "ping".getBytes());
        waitFor(() -> sent("appReceiveData") != null);
        assertEquals("ping", new String((byte[]) sent("appReceiveData").get("body")));
    }

    @Test
    public void signalStrengthIsPushedToAGameThatRegisteredForIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Robolectric shadows report an active, connected Wi-Fi network and an RSSI of -55
        // before the network-change notification is posted.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Posts the network change so the app reads the network state set above.
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(NotificationDef.N_NETWORK_STATE_CHANGE));

        int event = CocosProxyType.onNetWorkStrengthChange.getEvent();
        // The game registers for the strength-change event under context "g1".
        game.onReceiveMessage("didRegisterEvent", msg("context", "g1", "seqId", 1, "event", event), 0);
        // The RSSI broadcast triggers the push; its JSON is expected to hold netWorkType 1 and the
        // dbm value -55 set above.
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        waitFor(() -> sent("appRegisteredEventCallback") != null);
        assertEquals(event, sent("appRegisteredEventCallback").get("event"));
        assertEquals("{\"netWorkType\":1,\"dbm\":-55}", sent("appRegisteredEventCallback").get("jsonData"));
    }

    @Test
    public void lifecycleNoticesCarryContextAndIncreasingSeqIdsExceptPkExit() {
        List<Object[]> out = new ArrayList<>();
        // The lifecycle proxy gets a sender lambda that records each type and map, so no engine is
        // involved in this test.
        GameLifecycleProxy lifecycle = new GameLifecycleProxy(activity.getEnvironment(), (type, map, key) -> out.add(new Object[]{type, map}));
        lifecycle.onEvent("room1");
        lifecycle.stop("room1");
        lifecycle.post("room1", "hg.pkExit.notify");
        assertEquals("appGameReady", out.get(0)[0]);
        assertEquals("appGameExit", out.get(1)[0]);
        // The exit notice's seqId must be greater than the ready notice's; both are cast to long,
        // so both must be Long values.
        assertTrue((long) ((Map<?, ?>) out.get(1)[1]).get("seqId") > (long) ((Map<?, ?>) out.get(0)[1]).get("seqId"));
        // The pk-exit post is expected to send an empty map, with neither context nor seqId.
        assertTrue(((Map<?, ?>) out.get(2)[1]).isEmpty());
    }

    /**
     * Returns the first entry of that kind whose last element equals the tag, the slot that holds
     * the socket or request id for the calls tested here.
     */
    Object[] delivered(String name, int tag) {
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                if (d[0].equals(name) && d[d.length - 1].equals(tag)) {
                    return d;
                }
            }
        }
        return null;
    }

    @Test
    public void theRuntimesSocketsAndHttpAnswerTheEngine() throws Exception {
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build();
        // The view callback gives the play context for game g1 in room1; the other callbacks do
        // nothing.
        view.setGameViewCallback(new ICocosViewCallback() {
            public void onReportScriptException(int t, String s, String m, String f, String l) {
            }

            public GamePlayContext getGameContext() {
                return new GamePlayContext(info, "room1");
            }

            public void onTryDownloadFile(String url, int downId) {
            }

            public boolean onPreHandleTouchEvent(MotionEvent event) {
                return false;
            }

            public void onExitGameError() {
            }
        });
        EngineConfig config = new EngineConfig();
        config.setGameUrl("https://games.example/g1");
        // webSocketDirect(true) selects the direct socket path that the open call below uses.
        config.webSocketDirect(true);
        view.startGame(config);
        // The first delivered entry is the start call, and its second element is the parameter
        // map.
        assertEquals("https://games.example/g1", ((Map<?, ?>) engine.getDelivered().get(0)[1]).get("gameUrl"));

        // Nothing listens there: the direct socket fails, and the engine hears the error and the close.
        game.onWebSocketRequestOpen("ws://127.0.0.1:1/", "", 5);
        // Tag 5 ties both wsError and wsClose to the socket opened above.
        waitFor(() -> delivered("wsClose", 5) != null);
        assertNotNull(delivered("wsError", 5));
        // The failed socket must be removed from webSocketMap once closed.
        assertTrue(view.webSocketMap.isEmpty());

        // Request id 8 goes to the same port with no listener; the engine must be told httpFailure
        // for id 8.
        game.onHttpConnectionSend(8, "http://127.0.0.1:1/x", null, "text/plain", 1000, 1000, 1000, 0);
        waitFor(() -> delivered("httpFailure", 8) != null);
    }
}
