package com.yy.game.module.jscallappmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameActivity;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The game's side: the test plays the engine of the game view the start made, and reads what it was given. */
@RunWith(RobolectricTestRunner.class)
public class JsCallAppTest {
    private GameActivity activity;
    private GameLauncher engine;

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(GameActivity.class);
        Field runtime = CocosGameView.class.getDeclaredField("gameRuntime");
        runtime.setAccessible(true);
        engine = (GameLauncher) runtime.get(find(activity.getWindow().getDecorView()));
    }

    private static CocosGameView find(View v) {
        if (v instanceof CocosGameView) {
            return (CocosGameView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CocosGameView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Map<String, Object> msg(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private void typed(String type, String json) {
        engine.getCallback().onReceiveMessage(type, msg("version", 1L, "jsondata", json, "objectId", 7L), 3);
    }

    private void event(CocosProxyType event, String json) {
        Vector<String> args = new Vector<>();
        args.add(json);
        engine.getCallback().onReceiveMessage("sendGameEventToApp", msg("context", "ctx", "seqId", 9L, "event", event.getEvent(), "args", args), 0);
    }

    /** The payload of the first message the game got under that type or event, or null. */
    private String delivered(String name) {
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                Map<?, ?> map = (Map<?, ?>) d[2];
                if (d[1].equals(name) || d[1].equals("appSentEventToGame")
                        && map.get("event").equals(CocosProxyType.valueOf(name).getEvent())) {
                    return (String) map.get("jsonData");
                }
            }
        }
        return null;
    }

    /** delivered(name), waiting for background and main-thread work. */
    private String reply(String name) throws InterruptedException {
        for (int i = 0; i < 200 && delivered(name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return delivered(name);
    }

    @Test
    public void typedMessageReachesItsHandlerAndIsAnsweredByType() throws Exception {
        typed("hg.addFriend", "{\"uid\":5}");
        assertEquals("{\"uid\":5,\"code\":1}", reply("hg.addFriend.callback"));
    }

    @Test
    public void otherVersionIsDropped() throws Exception {
        engine.getCallback().onReceiveMessage("hg.addFriend", msg("version", 2L, "jsondata", "{\"uid\":5}"), 3);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, delivered("hg.addFriend.callback"));
    }

    @Test
    public void nativeEventReachesItsHandlerAndIsAnsweredByEvent() throws Exception {
        event(CocosProxyType.getAppInfo, "{\"uid\":0}");
        assertEquals("{\"hasCoin\":false}", reply("getAppInfoCallback"));
    }

    @Test
    public void relationAfterAddFriendIsFollow() throws Exception {
        typed("hg.addFriend", "{\"uid\":6}");
        reply("hg.addFriend.callback");
        event(CocosProxyType.getRelationShip, "{\"uid\":6}");
        assertEquals("{\"uid\":6,\"relation\":1}", reply("getRelationShipCallBack"));
    }

    @Test
    public void abTestKeysWithoutExperimentAnswerEmptyValues() throws Exception {
        typed("hg.getABTest", "{\"keys\":[\"k1\"]}");
        assertEquals("[{\"key\":\"k1\",\"value\":\"\"}]", reply("hg.getABTest.callback"));
    }

    @Test
    public void showAdWithoutFillAnswersResultZero() throws Exception {
        event(CocosProxyType.showAd, "{\"gid\":\"g1\",\"localAdId\":5}");
        assertEquals("{\"gid\":\"g1\",\"localAdId\":5,\"result\":0,\"msg\":\"3no fill\"}", reply("showAdCallback"));
    }

    @Test
    public void showAdWithIllegalIdIsRefused() throws Exception {
        event(CocosProxyType.showAd, "{\"gid\":\"g1\"}");
        assertTrue(reply("showAdCallback").contains("localAdId is illegal"));
    }

    @Test
    public void jumpToGameLeavesTheGameAndJoinsTheTarget() throws Exception {
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class))
                .addGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("g2").build());
        event(CocosProxyType.jumpToGame, "{\"gameId\":\"g2\",\"sourceGame\":\"g1\"}");
        for (int i = 0; i < 200 && center.getCurPlayingGame() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("g2", center.getCurPlayingGame().getGid());
        assertEquals("g1", center.getCurPlayingGameContext().getExtendValue("sourceGame", ""));
    }

    @Test
    public void rechargeIsAnsweredUnpaid() throws Exception {
        typed("hg.recharge", "{\"gameId\":\"g1\"}");
        assertEquals("{\"code\":-1,\"msg\":\"unpaid\"}", reply("hg.recharge.callback"));
    }

    @Test
    public void unzipUnpacksTheFile() throws Exception {
        File dir = activity.getCacheDir();
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("x/a.txt"));
            out.write("hi".getBytes());
        }
        typed("hg.unzipFile", "{\"zipPath\":\"" + zip + "\",\"dstPath\":\"" + dir + "/out\"}");
        assertEquals("{\"code\":0}", reply("hg.unzipFile"));
        assertTrue(new File(dir, "out/x/a.txt").exists());
        assertTrue(!zip.exists());
    }

    @Test
    public void unzipOfMissingFileAnswersCodeOne() throws Exception {
        typed("hg.unzipFile", "{\"zipPath\":\"/nope.zip\",\"dstPath\":\"/tmp/out\"}");
        assertEquals("{\"code\":1}", reply("hg.unzipFile"));
    }

    @Test
    public void copyToClipboardSetsTheClipboard() {
        event(CocosProxyType.copyToClipboard, "{\"value\":\"abc\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showWebPageOpensTheUrl() throws Exception {
        typed("hg.showWebPage", "{\"url\":\"https://example.org/a\"}");
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals("https://example.org/a", intent.getDataString());
    }

    @Test
    public void userExtraInfoWithoutUidIsRefused() throws Exception {
        typed("hg.getUserExtraInfo", "{}");
        assertTrue(reply("hg.getUserExtraInfo.callback").startsWith("{\"code\":-1,\"msg\":\"uid is invalid\""));
    }
}
