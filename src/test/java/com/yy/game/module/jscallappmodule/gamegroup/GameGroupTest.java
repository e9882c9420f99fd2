package com.yy.game.module.jscallappmodule.gamegroup;

import static com.yy.game.TestSupport.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameActivity;
import com.yy.game.module.jscallappmodule.gamegroup.module.GameUrlEncodeCache;
import com.yy.hiyo.channel.base.ChannelCenterServiceStandIn;
import com.yy.hiyo.channel.base.ChannelStandIn;
import com.yy.hiyo.channel.publicscreen.BaseImMsg;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.ChannelNotify;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.webgame.runtime.GameLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** The game in play asks its group through the bridge; the test plays the engine the start made. */
@RunWith(RobolectricTestRunner.class)
public class GameGroupTest {
    /**
     * Launcher built for the activity in start(); its callback is the entry point for requests.
     * Its delivered list holds the messages sent to the game, each an array whose second slot is
     * the message name and whose third is a map.
     */
    private GameLauncher engine;

    @Before
    public void start() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        engine = engine(activity);
    }

    private GamePlayContext play(String gid) {
        GamePlayContext context = new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).modulerVer("1").build(), "room1");
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(context.getGameInfo(), context);
        center.dispatcher().onPlayGameStart(context);
        // Runs whatever the start posted to the main looper before the test sends anything.
        shadowOf(Looper.getMainLooper()).idle();
        return context;
    }

    /**
     * Wraps one JSON request the way the game sends it: a sendGameEventToApp message whose map
     * carries the groupInterface event number, a fixed context and seqId, and the JSON as the only
     * argument.
     */
    private void groupRequest(String json) {
        Vector<String> args = new Vector<>();
        args.add(json);
        Map<String, Object> msg = new HashMap<>();
        msg.put("context", "ctx");
        msg.put("seqId", 9L);
        msg.put("event", CocosProxyType.groupInterface.getEvent());
        msg.put("args", args);
        engine.getCallback().onReceiveMessage("sendGameEventToApp", msg, 0);
    }

    /** What the game got under that type, or as that event, waiting for background and main-thread work. */
    private String received(String type, CocosProxyType event) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before giving up with null, so a test
        // that expects nothing waits the full time.
        for (int i = 0; i < 500; i++) {
            // The list is iterated under its own lock because background work may still be adding
            // to it.
            synchronized (engine.getDelivered()) {
                for (Object[] d : engine.getDelivered()) {
                    Map<?, ?> map = (Map<?, ?>) d[2];
                    // && binds tighter than ||, so a delivery matches by name alone, or as
                    // appSentEventToGame with the wanted event number. A null type never matches
                    // by name, and a null event disables the second branch.
                    if (d[1].equals(type) || event != null && d[1].equals("appSentEventToGame") && event.getEvent() == (int) map.get("event")) {
                        // Returns the jsonData payload when present, otherwise the whole map as
                        // text.
                        return String.valueOf(map.containsKey("jsonData") ? map.get("jsonData") : map);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void groupChatMessageIsAnsweredWhenTheChannelTookIt() throws Exception {
        play("g1");
        // params is itself a JSON string, so its quotes are escaped twice; the answer must carry
        // both the request's seq s1 and the cseq c1 from inside params.
        groupRequest("{\"groupId\":\"g1\",\"uri\":\"sendMsg\",\"seq\":\"s1\",\"params\":\"{\\\"cseq\\\":\\\"c1\\\"}\"}");
        String answer = received(null, CocosProxyType.onGroupInterfaceCallback);
        assertTrue(answer, answer.contains("s1") && answer.contains("c1"));
    }

    @Test
    public void userJoiningTheGroupChannelIsPushedUntilTheGameExits() throws Exception {
        GamePlayContext context = play("g2");
        ChannelStandIn channel = (ChannelStandIn) ServiceManagerProxy.getService(IChannelCenterService.class).getChannel("g2");
        ChannelNotify notify = new ChannelNotify();
        notify.uri = ChannelNotify.Uri.UriJoinNotify;
        notify.notify.join = "u7";
        channel.push(notify);
        // A null event means only a delivery named GroupMsgNotify counts.
        String pushed = received("GroupMsgNotify", null);
        assertTrue(pushed, pushed.contains("onUserOnline") && pushed.contains("u7"));

        ((GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class)).dispatcher().onGameExited(context, 0);
        // Cleared after the exit so that any GroupMsgNotify found later can only come from the
        // second push or the message below.
        engine.getDelivered().clear();
        channel.push(notify);
        shadowOf(Looper.getMainLooper()).idle();
        channel.receive(new BaseImMsg());
        // Gives background handling time to post, then runs it, before the five-second check for
        // nothing.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received("GroupMsgNotify", null));
    }

    @Test
    public void urlEncodedParamsAreDecodedBeforeTheyAreSent() throws Exception {
        play("g3");
        // With urlUtf8Encode set, params arrive percent-encoded; decoding turns %7B, %22 and %3A
        // back into brace, quote and colon and the plus into a space, so the callback must show "a
        // b".
        groupRequest("{\"groupId\":\"g3\",\"uri\":\"sendMsg\",\"urlUtf8Encode\":true,\"params\":\"%7B%22cseq%22%3A%22a+b%22%7D\"}");
        assertTrue(received(null, CocosProxyType.onGroupInterfaceCallback).contains("a b"));
    }

    @Test
    public void codeInfoCountsOnlyForTheGamesCurrentVersion() {
        GameUrlEncodeCache.INSTANCE.updateCodeInfo("g4", "1", "sendMsg", true);
        assertTrue(GameUrlEncodeCache.INSTANCE.isCodeInfoEnabled("g4", "1", "sendMsg"));
        GameUrlEncodeCache.INSTANCE.updateGameVersion("g4", "2");
        assertFalse(GameUrlEncodeCache.INSTANCE.isCodeInfoEnabled("g4", "1", "sendMsg"));
        // Switching back to version 1 does not bring the flag back, so a version change drops what
        // was stored for the old version.
        GameUrlEncodeCache.INSTANCE.updateGameVersion("g4", "1");
        assertFalse(GameUrlEncodeCache.INSTANCE.isCodeInfoEnabled("g4", "1", "sendMsg"));
        GameUrlEncodeCache.INSTANCE.updateCodeInfo("g4", "1", "sendMsg", true);
        // The latest update wins: true followed by false leaves the flag off.
        GameUrlEncodeCache.INSTANCE.updateCodeInfo("g4", "1", "sendMsg", false);
        assertFalse(GameUrlEncodeCache.INSTANCE.isCodeInfoEnabled("g4", "1", "sendMsg"));
    }
    @Test
    public void everyGroupRequestIsAnsweredThoughItsEntityHoldsTheCallback() throws Exception {
        play("g5");
        for (int i = 0; i < 100; i++) {
            // Each request carries an empty callBack object and its own seq s0 to s99 and cseq c0
            // to c99.
            groupRequest("{\"groupId\":\"g5\",\"uri\":\"sendMsg\",\"callBack\":{},\"seq\":\"s" + i + "\",\"params\":\"{\\\"cseq\\\":\\\"c" + i + "\\\"}\"}");
        }
        long answered = 0;
        // At most 300 rounds, roughly three seconds, stopping once 100 callbacks are counted;
        // exactly 100 are required, so a lost or a doubled answer both fail.
        for (int i = 0; i < 300 && answered < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            synchronized (engine.getDelivered()) {
                answered = engine.getDelivered().stream().filter(d -> d[1].equals("appSentEventToGame")
                        && CocosProxyType.onGroupInterfaceCallback.getEvent() == (int) ((Map<?, ?>) d[2]).get("event")).count();
            }
        }
        assertEquals(100, answered);
    }

    @Test
    public void groupChannelMessagesAndJoinedChangesReachTheGameAndAnOfflineSendFails() throws Exception {
        play("g6");
        IChannelCenterService channels = ServiceManagerProxy.getService(IChannelCenterService.class);
        BaseImMsg msg = new BaseImMsg();
        // m1 is the cseq the test looks for in the push.
        msg.setCseq("m1");
        ((ChannelStandIn) channels.getChannel("g6")).receive(msg);
        String pushed = received("GroupMsgNotify", null);
        assertTrue(pushed, pushed.contains("onReceiveMsgs") && pushed.contains("m1"));

        // Cleared so the next check cannot match the earlier message push.
        engine.getDelivered().clear();
        ((ChannelCenterServiceStandIn) channels).onMyJoinedChannelsChanged();
        assertTrue(received("GroupMsgNotify", null).contains("onMyJoinedGroupChangeNotify"));

        engine.getDelivered().clear();
        // Clearing the active network makes the device appear offline; the send's callback must
        // then carry 10140.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        groupRequest("{\"groupId\":\"g6\",\"uri\":\"sendMsg\",\"seq\":\"s1\",\"params\":\"{\\\"cseq\\\":\\\"c1\\\"}\"}");
        assertTrue(received(null, CocosProxyType.onGroupInterfaceCallback).contains("10140"));
    }
}
