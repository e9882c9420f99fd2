/*
 * Exercises the app side of the game bridge under Robolectric: each test sends messages into the
 * engine's callback the way a game would, either typed messages carrying version, jsondata and
 * objectId, or proxy events wrapped in a sendGameEventToApp message, then reads what the engine
 * was handed back through its delivered list. The before hook builds a fresh activity and takes
 * its engine, and play joins and starts a game through the game center when a test needs one in
 * play. Most answers come from background or main-looper work, so reply, stored and the inline
 * loops poll for up to about five seconds, draining the main looper between sleeps. Local
 * services, shared preferences, the proto server hook and a local socket supply the outside
 * answers.
 */
package com.yy.game.module.jscallappmodule;

import static com.yy.game.TestSupport.engine;
import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.content.pm.ResolveInfo;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.Button;
import org.robolectric.shadows.ShadowDialog;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.utils.SettingFlags;
import com.yy.hiyo.channel.base.EnterParam;
import com.yy.hiyo.channel.base.IRoomService;
import com.yy.game.utils.GameImUtils;
import com.yy.hiyo.im.ImMessageDBBean;
import org.json.JSONObject;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.MsgDispatcher;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.proto.ProtoManager;
import net.ihago.base.api.subaccount.GetMySubAccountInfoReq;
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp;
import net.ihago.base.api.subaccount.PopWindowMode;
import net.ihago.base.api.subaccount.SubAccountMember;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The game's side: the test plays the engine of the game view the start made, and reads what it was given. */
@RunWith(RobolectricTestRunner.class)
public class JsCallAppTest {
    /**
     * Both fields are rebuilt by start before every test, so delivered messages never carry over
     * between tests.
     */
    private GameActivity activity;
    private GameLauncher engine;

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(GameActivity.class);
        engine = engine(activity);
    }

    /**
     * Pairs alternating arguments into a map, each even position a String key and the next its
     * value; msg("a", 1, "b", 2) gives {a=1, b=2}, and msg() gives an empty map.
     */
    private static Map<String, Object> msg(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Every typed message uses version 1 and objectId 7; otherVersionIsDropped shows that version
     * 2 gets no answer, and the video test expects the 7 back as an id.
     */
    private void typed(String type, String json) {
        engine.getCallback().onReceiveMessage(type, msg("version", 1L, "jsondata", json, "objectId", 7L), 3);
    }

    /**
     * The JSON travels as the single element of a Vector of args, under the event string of the
     * CocosProxyType constant, with fixed context and sequence values.
     */
    private void event(CocosProxyType event, String json) {
        Vector<String> args = new Vector<>();
        args.add(json);
        engine.getCallback().onReceiveMessage("sendGameEventToApp", msg("context", "ctx", "seqId", 9L, "event", event.getEvent(), "args", args), 0);
    }

    /** The payload of the first message the game got under that type or event, or null. */
    private String delivered(String name) {
        // Each delivered entry is read as an array whose index 1 is the message name and index 2 a
        // map; the scan holds the list's own monitor while it iterates.
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                Map<?, ?> map = (Map<?, ?>) d[2];
                // Since && binds tighter than ||, an entry matches either by its own name or, when
                // it is an appSentEventToGame entry, by its event string equalling the event of
                // the constant named name.
                if (d[1].equals(name) || d[1].equals("appSentEventToGame")
                        && map.get("event").equals(CocosProxyType.valueOf(name).getEvent())) {
                    // Event answers carry a jsonData string that is returned as-is; other answers
                    // come back as the map's toString, so the payment test looks for errMsg=unpaid
                    // in that form.
                    return String.valueOf(map.containsKey("jsonData") ? map.get("jsonData") : map);
                }
            }
        }
        return null;
    }

    /** delivered(name), waiting for background and main-thread work. */
    private String reply(String name) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, draining the main looper before each
        // sleep, then one final look that may still give null.
        for (int i = 0; i < 500 && delivered(name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return delivered(name);
    }

    /**
     * Module version 2 set here comes back as gameVersion "2" in the game-info answer.
     */
    private GamePlayContext play(String gid) {
        return play(new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).modulerVer("2").build(), "room1"));
    }

    private GamePlayContext play(GamePlayContext context) {
        // Joining comes before the start callback, so the game center knows the game when the
        // dispatcher reports it in play.
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(context.getGameInfo(), context);
        center.dispatcher().onPlayGameStart(context);
        return context;
    }

    @Test
    public void gameInPlayIsDescribedUntilItExits() throws Exception {
        // The first request is answered with the playing game's id and version, read while the
        // game is still in play.
        GamePlayContext context = play("g1");
        typed("hg.getGameInfo", "{}");
        assertEquals("{\"gameVersion\":\"2\",\"wsType\":0,\"gameId\":\"g1\",\"wsDomin\":\"\"}", reply("hg.getGameInfo.callback"));
        ((GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class)).dispatcher().onGameExited(context, 0);
        // Clearing the delivered list makes sure the earlier answer cannot satisfy the check
        // below.
        engine.getDelivered().clear();
        typed("hg.getGameInfo", "{}");
        // An absent answer can only be shown after a fixed wait, so the test sleeps 100 ms and
        // drains once before checking.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, delivered("hg.getGameInfo.callback"));
    }

    @Test
    public void paymentInGameIsAnsweredUnpaid() throws Exception {
        play("g1");
        // This message is sent without the version and jsondata wrapper, so its keys reach the
        // handler directly.
        engine.getCallback().onReceiveMessage("hg.requestPayment", msg("transaction_id", "t1", "item_id", 3, "openid", "o", "pageId", "p"), 3);
        assertTrue(reply("hg.requestPayment").contains("errMsg=unpaid"));
    }

    @Test
    public void createShortCutAsksForTheGamesShortcut() throws Exception {
        List<Message> asked = new ArrayList<>();
        // The controller registered for the shortcut message keeps what the game side asks for;
        // Message.obtain(msg) keeps a copy, since a handled Message can be recycled.
        MsgDispatcher.getInstance().registerMessage(GrowthMsgDef.GAME_SHORTCUT_CREATE, new AbstractController(activity.getEnvironment()) {
            @Override
            public void handleMessage(Message msg) {
                asked.add(Message.obtain(msg));
            }
        });
        play("g3");
        // The JSON gives only showDialog, so the expected gameId g3 has to come from the game in
        // play.
        typed("hg.createShortCut", "{\"showDialog\":0}");
        for (int i = 0; i < 500 && asked.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("g3", asked.get(0).getData().getString("gameId"));
    }

    @Test
    public void gameActionComesFromTheSettingWhenThePlayHasNone() throws Exception {
        // No game is played in this test, so the answer is expected to be the key_game_action
        // value written to the setting_flags preferences.
        activity.getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit().putString("key_game_action", "{\"exit\":\"home\"}").commit();
        event(CocosProxyType.gameAction, "{}");
        assertEquals("{\"exit\":\"home\"}", reply("onGameActionCallback"));
    }

    @Test
    public void subscribedMemberOfAGameAnswers1003() throws Exception {
        // The proto server answers the sub-account request with member s1, and the expected status
        // 1003 is what that reply produces.
        ProtoManager.getInstance().setServer(GetMySubAccountInfoReq.class, req -> new GetMySubAccountInfoResp.Builder()
                .member(new SubAccountMember("s1")).pop_mode(PopWindowMode.NOTHING).build());
        event(CocosProxyType.getGameSubscribeStatus, "{\"gameId\":\"g1\"}");
        assertEquals("{\"code\":1003,\"msg\":\"\"}", reply("getGameSubscribeStatusCallback"));
    }

    @Test
    public void commonShareOffersTheTextAndAnswersTheOutcome() throws Exception {
        // Registering one resolver for plain-text ACTION_SEND lets the share find an app to offer.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        typed("hg.commonShare", "{\"gameId\":\"g1\",\"shareType\":2,\"text\":\"hi\",\"gotoUrl\":\"https://x\"}");
        // The answer echoes gameId and shareType and adds shareCode 1 with the message "share
        // offered".
        assertEquals("{\"gameId\":\"g1\",\"shareType\":2,\"shareCode\":1,\"shareMsg\":\"share offered\"}", reply("hg.commonShare.callback"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("hi\nhttps://x", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commonShareOfMalformedJsonIsAnsweredFailed() throws Exception {
        typed("hg.commonShare", "not json");
        // Unparseable JSON is still answered on the callback name, with shareCode 0 rather than
        // silence.
        assertTrue(reply("hg.commonShare.callback").contains("\"shareCode\":0"));
    }

    @Test
    public void inviteMessageGoesIntoTheChatWithTheInvitee() throws Exception {
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(AccountUtil.getUid(), "me", ""));
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class))
                .addGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("g5").gname("Chess").iconUrl("icon").build());
        // The message names game g5, whose icon was registered above, and invitee 9; the user
        // service holds only the current user.
        typed("hg.sendMsgInGame", "{\"gameId\":\"g5\",\"toUserId\":9,\"content\":\"play?\"}");
        ImMessageDBBean msg = stored().get(0);
        assertEquals(9, msg.toUserId);
        // The session id is the one GameImUtils derives for uid 9 and the signed-in uid, so the
        // message lands in that one chat.
        assertEquals(GameImUtils.getSessionKey(9, AccountUtil.getUid()), msg.sessionId);
        // The stored content is JSON whose payload field is itself a JSON string, so it is parsed
        // twice; inviteTitle carries the message text and inviteImage the game's icon.
        JSONObject payload = new JSONObject(new JSONObject(msg.content).getString("payload"));
        assertEquals("play?", payload.getString("inviteTitle"));
        assertEquals("icon", payload.getString("inviteImage"));
    }

    @Test
    public void textMessageGoesToAKnownUserOnly() throws Exception {
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(9, "nine", ""));
        // The message to unknown uid 8 goes first, so a stored row for it would show up in the
        // same read as the one for uid 9.
        event(CocosProxyType.sendMsg, "{\"msgType\":1,\"toUid\":8,\"content\":\"lost\"}");
        event(CocosProxyType.sendMsg, "{\"msgType\":1,\"toUid\":9,\"content\":\"hi\"}");
        List<ImMessageDBBean> stored = stored();
        assertEquals(1, stored.size());
        assertEquals("hi", stored.get(0).content);
        assertEquals(9, stored.get(0).toUserId);
    }

    /**
     * Reads every ImMessageDBBean in the current user's box, repeating until one is found or 500
     * rounds pass; the latch blocks each round until the asynchronous getAll callback has filled
     * the list.
     */
    private List<ImMessageDBBean> stored() throws InterruptedException {
        List<ImMessageDBBean> stored = new ArrayList<>();
        for (int i = 0; i < 500 && stored.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
            ServiceManagerProxy.getService(IDBService.class).boxForCurUser(ImMessageDBBean.class).getAll(all -> {
                stored.addAll(all);
                loaded.countDown();
            });
            loaded.await();
        }
        return stored;
    }

    @Test
    public void theVoiceRoomEnteredIsTheCurrentRoom() throws Exception {
        typed("hg.getCurVoiceRoomData", "{}");
        // With no room entered the answer still carries roomId, as an empty string.
        assertEquals("{\"roomId\":\"\"}", reply("hg.getCurVoiceRoomData.callback"));
        // Cleared so the second request's answer is not confused with the first, which has the
        // same name.
        engine.getDelivered().clear();
        ServiceManagerProxy.getService(IRoomService.class).enterRoom(EnterParam.of("r9").entry(1).build());
        typed("hg.getCurVoiceRoomData", "{}");
        assertEquals("r9", new JSONObject(reply("hg.getCurVoiceRoomData.callback")).getString("roomId"));
    }

    @Test
    public void friendAddedIsListedWithItsProfile() throws Exception {
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(6, "six", "a6"));
        typed("hg.addFriend", "{\"uid\":6}");
        // Waiting for the add to be answered makes sure the friend exists before the list is asked
        // for.
        reply("hg.addFriend.callback");
        typed("hg.getFriendInfos", "{}");
        JSONObject answer = new JSONObject(reply("hg.getFriendInfos.callback"));
        assertEquals(0, answer.getInt("errCode"));
        // The friend entry takes nick and avatar from the profile added for uid 6.
        assertEquals("[{\"uid\":6,\"nick\":\"six\",\"avatar\":\"a6\"}]", answer.getString("users"));
    }

    @Test
    public void gameVideoPlaysWhereTheGameAsksUntilFinished() throws Exception {
        play("g1");
        // The game asks for a 200 by 100 video at x 10 and y 20, looping.
        typed("hg.createVideo", "{\"src\":\"/data/v.mp4\",\"width\":200,\"height\":100,\"x\":10,\"y\":20,\"loop\":true}");
        VideoView video = null;
        for (int i = 0; i < 500 && video == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            video = find(activity.findViewById(android.R.id.content), VideoView.class);
        }
        // The view is placed by frame margins, so the requested y of 20 becomes the top margin.
        assertEquals(20, ((FrameLayout.LayoutParams) video.getLayoutParams()).topMargin);
        MediaPlayer player = new MediaPlayer();
        // The prepared callback is fired by hand on the shadow, which is what starts playback and
        // sends onStart.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // The id 7 is the objectId every typed message carries.
        assertEquals("{\"id\":7}", reply("hg.createVideo.onStart"));
        assertTrue(player.isLooping());
        typed("hg.createVideo.finish", "{}");
        assertEquals("{\"id\":7}", reply("hg.createVideo.onFinish"));
        // After finish the VideoView is gone from the content view.
        assertEquals(null, find(activity.findViewById(android.R.id.content), VideoView.class));
    }

    @Test
    public void sharePanelLaysTheTextOutForTheChannelPicked() throws Exception {
        play("g1");
        // The inner and outer share values are JSON strings nested inside the outer JSON, not
        // objects.
        typed("hg.showSharePanel", new JSONObject().put("innerShare", "{\"id\":\"g1\"}")
                .put("outerShare", "{\"title\":\"T\",\"text\":\"X\",\"webUrl\":\"U\"}").toString());
        Button channel2 = null;
        for (int i = 0; i < 500 && channel2 == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The latest dialog is searched for a button labelled "2", retried until the sheet has
            // been shown.
            channel2 = sheet == null ? null : findButton(sheet.getWindow().getDecorView(), "2");
        }
        channel2.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The outer share's title, text and webUrl are joined by newlines: "T\nX\nU".
        assertEquals("T\nX\nU", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Depth-first search that returns the first Button whose text equals the given text, checking
     * a view before its children; a view that is not a ViewGroup ends the loop at once.
     */
    private static Button findButton(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typedMessageReachesItsHandlerAndIsAnsweredByType() throws Exception {
        typed("hg.addFriend", "{\"uid\":5}");
        // The answer echoes the uid and adds code 1.
        assertEquals("{\"uid\":5,\"code\":1}", reply("hg.addFriend.callback"));
    }

    @Test
    public void otherVersionIsDropped() throws Exception {
        // Same message as the typed one above except for version 2 and the absent objectId; no
        // callback is expected.
        engine.getCallback().onReceiveMessage("hg.addFriend", msg("version", 2L, "jsondata", "{\"uid\":5}"), 3);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, delivered("hg.addFriend.callback"));
    }

    @Test
    public void appInfoTellsTheSignedInUserWhetherTheCountryHasCoins() throws Exception {
        // The signed-in uid is set to the uid the event names, and the coins flag alone decides
        // hasCoin.
        AccountUtil.setUid(7);
        SettingFlags.setBoolean("coins_gold_country", true);
        event(CocosProxyType.getAppInfo, "{\"uid\":7}");
        assertEquals("{\"hasCoin\":true}", reply("getAppInfoCallback"));
        // Cleared between the two requests so the second reply reads the answer given after the
        // flag changed.
        engine.getDelivered().clear();
        SettingFlags.setBoolean("coins_gold_country", false);
        event(CocosProxyType.getAppInfo, "{\"uid\":7}");
        assertEquals("{\"hasCoin\":false}", reply("getAppInfoCallback"));
    }

    @Test
    public void relationAfterAddFriendIsFollow() throws Exception {
        typed("hg.addFriend", "{\"uid\":6}");
        reply("hg.addFriend.callback");
        event(CocosProxyType.getRelationShip, "{\"uid\":6}");
        // After the add, uid 6 is reported with relation 1.
        assertEquals("{\"uid\":6,\"relation\":1}", reply("getRelationShipCallBack"));
    }

    @Test
    public void abTestKeysWithoutExperimentAnswerEmptyValues() throws Exception {
        typed("hg.getABTest", "{\"keys\":[\"k1\"]}");
        // Each key asked for is answered with a key/value pair, with an empty value when no
        // experiment setting exists.
        assertEquals("[{\"key\":\"k1\",\"value\":\"\"}]", reply("hg.getABTest.callback"));
    }

    @Test
    public void showAdWithoutFillAnswersResultZero() throws Exception {
        event(CocosProxyType.showAd, "{\"gid\":\"g1\",\"localAdId\":5}");
        // The answer echoes gid and localAdId, with result 0 and the message text asserted here.
        assertEquals("{\"gid\":\"g1\",\"localAdId\":5,\"result\":0,\"msg\":\"3no fill\"}", reply("showAdCallback"));
    }

    @Test
    public void showAdWithIllegalIdIsRefused() throws Exception {
        // Without a localAdId the event is refused with a message naming it.
        event(CocosProxyType.showAd, "{\"gid\":\"g1\"}");
        assertTrue(reply("showAdCallback").contains("localAdId is illegal"));
    }

    @Test
    public void jumpToGameLeavesTheGameAndJoinsTheTarget() throws Exception {
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class))
                .addGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("g2").build());
        event(CocosProxyType.jumpToGame, "{\"gameId\":\"g2\",\"sourceGame\":\"g1\"}");
        // Polls until the game center reports a game in play, at most 500 rounds of 10 ms.
        for (int i = 0; i < 500 && center.getCurPlayingGame() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("g2", center.getCurPlayingGame().getGid());
        // The source game from the event is kept on the new play context as an extend value.
        assertEquals("g1", center.getCurPlayingGameContext().getExtendValue("sourceGame", ""));
    }

    @Test
    public void rechargeIsAnsweredUnpaid() throws Exception {
        typed("hg.recharge", "{\"gameId\":\"g1\"}");
        // Recharge is answered code -1 with msg "unpaid".
        assertEquals("{\"code\":-1,\"msg\":\"unpaid\"}", reply("hg.recharge.callback"));
    }

    @Test
    public void unzipUnpacksTheFile() throws Exception {
        File dir = activity.getCacheDir();
        File zip = new File(dir, "a.zip");
        // The archive holds one entry, x/a.txt, containing "hi".
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("x/a.txt"));
            out.write("hi".getBytes());
        }
        typed("hg.unzipFile", "{\"zipPath\":\"" + zip + "\",\"dstPath\":\"" + dir + "/out\"}");
        // The answer is delivered under the request's own name rather than a callback name.
        assertEquals("{\"code\":0}", reply("hg.unzipFile"));
        // The entry's folder path is kept under the destination, and the archive itself is deleted
        // afterwards.
        assertTrue(new File(dir, "out/x/a.txt").exists());
        assertTrue(!zip.exists());
    }

    @Test
    public void unzipOfMissingFileAnswersCodeOne() throws Exception {
        typed("hg.unzipFile", "{\"zipPath\":\"/nope.zip\",\"dstPath\":\"/tmp/out\"}");
        // A zip path that does not exist is answered with code 1.
        assertEquals("{\"code\":1}", reply("hg.unzipFile"));
    }

    @Test
    public void copyToClipboardSetsTheClipboard() {
        event(CocosProxyType.copyToClipboard, "{\"value\":\"abc\"}");
        // No sleep comes before the check, so the copy has to be complete once a single
        // main-looper drain finishes.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gameInviteGoesToTheInviteService() throws Exception {
        typed("hg.gameInvite", "{\"gameId\":\"g9\",\"toUserId\":7}");
        List<String> invites = ((com.yy.hiyo.game.service.GameInviteServiceStandIn)
                ServiceManagerProxy.getService(com.yy.hiyo.game.service.IGameInviteService.class)).invites;
        for (int i = 0; i < 500 && invites.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("message g9 ->7"), invites);
    }

    @Test
    public void deepLinkOfAnAppOpenedWithoutOneIsNull() throws Exception {
        event(CocosProxyType.getOuterLinkInfo, "{}");
        // An app opened without a link answers the deeplink as the text "null", not a JSON null.
        assertEquals("{\"deeplink\":\"null\"}", reply("getOuterLinkInfoCallback"));
    }

    @Test
    public void showWebPageOpensTheUrl() throws Exception {
        // The page request should start an activity whose data is exactly the URL.
        typed("hg.showWebPage", "{\"url\":\"https://example.org/a\"}");
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals("https://example.org/a", intent.getDataString());
    }

    @Test
    public void showWebPageOfAnAddressNoAppOpensLeavesTheGameRunning() throws Exception {
        // With activity checks on, starting an intent that nothing resolves fails; the test passes
        // only if that failure stays inside the handler and no activity is recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        typed("hg.showWebPage", "{\"url\":\"https://example.org/a\"}");
        // There is nothing to poll for, so the test just lets about one second of work run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userExtraInfoWithoutUidIsRefused() throws Exception {
        typed("hg.getUserExtraInfo", "{}");
        // Only the start of the answer is checked, a code of -1 and the invalid-uid message.
        assertTrue(reply("hg.getUserExtraInfo.callback").startsWith("{\"code\":-1,\"msg\":\"uid is invalid\""));
    }

    @Test
    public void feedbackPanelSendsTheFeedbackAndStaysUntilConfirmed() throws Exception {
        play("g1");
        typed("hg.showGameFeedbackDialog", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // A single drain is enough for the panel to appear in the content view.
        com.yy.game.wight.dogame.FeedbackPanel panel = find(activity.findViewById(android.R.id.content), com.yy.game.wight.dogame.FeedbackPanel.class);
        // The submit arguments are handed straight to the panel's callback, without any clicks.
        panel.callback().submit("bug", "slow", "me@x", "", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No feedback server confirms it, so the panel stays open.
        assertNotNull(panel.getParent());
        // The first Feedback log line joins fields with "--" and includes the game id g1 from
        // play, followed by the two texts submitted.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Feedback").get(0).msg.contains("ah--g1--bug--slow"));
    }

    @Test
    public void screenShotIsUploadedAndTheReportPosted() throws Exception {
        // A loopback server on a free port with a backlog of one receives the report's HTTP
        // request.
        java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        StringBuilder posted = new StringBuilder();
        Thread thread = new Thread(() -> {
            try (java.net.Socket socket = server.accept()) {
                java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
                int length = 0;
                // Header lines are recorded until the blank line that ends them; the prefix
                // "content-length:" is 15 characters long, so substring(15) leaves the number.
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    posted.append(line).append('\n');
                    length = line.toLowerCase().startsWith("content-length:") ? Integer.parseInt(line.substring(15).trim()) : length;
                }
                char[] body = new char[length];
                // read may return fewer characters than asked, so the loop keeps reading until
                // length characters fill the body.
                for (int n = 0; n < length; n += in.read(body, n, length - n)) {
                }
                posted.append(body);
                // The server replies 200 with a two-byte "{}" body.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes());
            } catch (java.io.IOException ignored) {
            }
        });
        thread.start();
        // The api_base preference points the report's requests at this local server.
        activity.getSharedPreferences("env", Context.MODE_PRIVATE).edit().putString("api_base", "http://127.0.0.1:" + server.getLocalPort()).commit();
        LocalUserInfoService users = (LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class);
        users.putUser(new UserInfoBean(AccountUtil.getUid(), "me", ""));
        // Uid 8 is given the nickname "eight", which should appear as the reported user's name in
        // the posted body.
        users.putUser(new UserInfoBean(8, "eight", "a8"));
        File shot = new File(activity.getCacheDir(), "shot.png");
        // An empty image file is enough for the upload step.
        new FileOutputStream(shot).close();
        event(CocosProxyType.gameScreenShotReport, new JSONObject().put("imagePath", shot.getPath()).put("reportText", "[\"rude\"]")
                .put("targetUid", 8).put("gameId", "g1").put("memo", "").toString());
        assertEquals("{\"code\":0}", reply("gameScreenShotReportCallback"));
        // The join waits at most two seconds for the server thread before the recorded request is
        // read.
        thread.join(2000);
        server.close();
        assertTrue(posted.toString().startsWith("POST /inform_against/submit"));
        assertTrue(posted.toString().contains("\"reported_user_name\":\"eight\""));
        engine.getDelivered().clear();
        // An event with none of the fields is answered code 1.
        event(CocosProxyType.gameScreenShotReport, "{}");
        assertEquals("{\"code\":1}", reply("gameScreenShotReportCallback"));
    }

    @Test
    public void hiidoReportGoesToTheStatistics() throws Exception {
        // The event id and event map go to the statistics log tag.
        typed("hg.reportHiddo", "{\"eventId\":\"20099\",\"hiddoEventMap\":{\"k\":\"v\"}}");
        // This loop only sleeps and never drains the main looper.
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowLog.getLogsForTag("HiidoStatis").stream().noneMatch(log -> log.msg.contains("20099")); i++) {
            Thread.sleep(10);
        }
        // The map is logged in Map.toString form after the event id: "20099 {k=v}".
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("HiidoStatis").stream().anyMatch(log -> log.msg.contains("20099 {k=v}")));
    }

    @Test
    public void jumpUriOpensTheUri() throws Exception {
        typed("hg.jumpUri", "{\"uri\":\"hago://game/g1\"}");
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The started intent carries the game's URI unchanged as its data.
        assertEquals("hago://game/g1", intent.getDataString());
    }

    @Test
    public void vibratorVibratesForTheDurationAsked() throws Exception {
        typed("hg.vibrator", "{\"duration\":300}");
        android.os.Vibrator vibrator = (android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Polls the shadow vibrator until a duration is recorded, about five seconds at most.
        for (int i = 0; i < 500 && shadowOf(vibrator).getMilliseconds() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void postToBBSIsSharedFromTheGame() throws Exception {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        typed("hg.postToBBS", "{\"sourceType\":0}");
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // The post is offered through a chooser, so only the chooser action is checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void voiceRecordStartIsAnsweredByTheRecorder() throws Exception {
        play("g1");
        typed("hg.startVoiceRecord", "{\"maxTime\":10}");
        // The start is answered by echoing the requested maxTime.
        assertEquals("{\"maxTime\":10}", reply("hg.startVoiceRecord.callback"));
    }

    @Test
    public void cameraRecordingFailsWithoutACameraWhileEffectsAreAdded() throws Exception {
        play("g1");
        // Recording is asked for first; with no camera available it answers VideoRecordERROR with
        // code -1.
        typed("hg.startRecord", "{\"recordDuration\":5}");
        assertEquals("{\"code\":-1}", reply("VideoRecordERROR"));
        File zip = new File(activity.getCacheDir(), "effect.zip");
        // The effect archive has one empty entry, effect/a.json, and adding it is answered code 0
        // with id 1.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("effect/a.json"));
        }
        typed("hg.addPlayEffect", "{\"path\":\"" + zip + "\"}");
        assertEquals("{\"code\":0,\"id\":1}", reply("hg.addPlayEffect"));
        typed("hg.faceIdentify", "{}");
        // Face identification is answered code 1 in this setup.
        assertEquals("{\"code\":1}", reply("hg.faceIdentify.callback"));
    }

    @Test
    public void userInfoIsAnsweredAtOnceAndByUids() throws Exception {
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(AccountUtil.getUid(), "me", "a"));
        // The synchronous call returns the JSON string itself, with nothing delivered; nickName
        // comes from the current user's profile.
        Object info = engine.getCallback().onReceiveMessageSync("hg.getUserInfo", msg(), 0);
        assertEquals("me", new JSONObject((String) info).getString("nickName"));
        // The uids are passed as JSON array text built from the signed-in uid.
        engine.getCallback().onReceiveMessage("hg.getUserInfoByUids", msg("uids", "[" + AccountUtil.getUid() + "]"), 3);
        assertTrue(reply("hg.getUserInfoByUids.callback").contains("\"nick\":\"me\""));
    }

    @Test
    public void previewSharePageGetsTheGamesFilePaths() throws Exception {
        List<com.yy.game.gamemodule.argame.ShareParam> asked = new ArrayList<>();
        // The controller answers the share message synchronously and keeps the ShareParam it was
        // sent.
        MsgDispatcher.getInstance().registerMessage(com.yy.game.msgdef.GameMsgDef.MSG_GAME_SHARE, new AbstractController(activity.getEnvironment()) {
            @Override
            public Object handleMessageSync(Message msg) {
                asked.add((com.yy.game.gamemodule.argame.ShareParam) msg.obj);
                return null;
            }
        });
        play("g7");
        typed("hg.openPreviewSharePage", "{\"comPath\":\"\",\"coverPath\":\"res/cover.png\"}");
        for (int i = 0; i < 500 && asked.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", asked.get(0).getComPath());
        // An empty comPath stays empty, while a relative cover path is resolved under the files
        // directory as games/g7/res/cover.png.
        assertEquals(activity.getFilesDir().getPath() + "/games/g7/res/cover.png", asked.get(0).getCoverPath());
    }

    @Test
    public void screenShotThatCannotBeUploadedIsAnswered2() throws Exception {
        // An image path that does not exist cannot be uploaded, which is answered with code 2.
        event(CocosProxyType.gameScreenShotReport, new JSONObject().put("imagePath", "/nothing/here.png").put("reportText", "[]")
                .put("targetUid", 8).put("gameId", "g1").put("memo", "").toString());
        assertEquals("{\"code\":2}", reply("gameScreenShotReportCallback"));
    }
    @Test
    public void openSceneAnswersWhereThePlayerCameFrom() throws Exception {
        GamePlayContext context = new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build(), "room1");
        // A play joined from home is answered with open scene "1".
        context.setFrom(com.yy.hiyo.game.service.bean.GameContextDef.JoinFrom.FROM_HOME);
        play(context);
        event(CocosProxyType.getOpenScene, "{}");
        assertEquals("1", reply("getOpenSceneCallBack"));
    }

    @Test
    public void inAppShareSharesTheGamesCard() throws Exception {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        typed("hg.hagoShare", "{\"id\":\"g1\",\"title\":\"T\",\"content\":\"C\",\"jumpUrl\":\"https://j\"}");
        assertEquals("{\"shareCode\":1}", reply("hg.hagoShare.callback"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The shared text is the content and jump URL joined by a newline; the title is not part
        // of it.
        assertEquals("C\nhttps://j", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void abTestValueIsTheExperimentsSetting() throws Exception {
        // The experiment setting is stored under abtest_ followed by the key.
        activity.getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit().putString("abtest_k1", "{\"g\":\"B\"}").commit();
        typed("hg.getABTest", "{\"keys\":[\"k1\"]}");
        // The stored JSON comes back as a string value, so its quotes appear escaped: {"g":"B"}
        // becomes "{\"g\":\"B\"}".
        assertEquals("[{\"key\":\"k1\",\"value\":\"{\\\"g\\\":\\\"B\\\"}\"}]", reply("hg.getABTest.callback"));
    }

    @Test
    public void locationIsThePlatformsLastKnownFix() throws Exception {
        // Fine-location permission, an enabled GPS provider and a simulated fix together make that
        // fix the last known location.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.5);
        fix.setLongitude(2.5);
        shadowOf(locations).simulateLocation(fix);
        event(CocosProxyType.getLocation, "{}");
        // The answer is code 0 with the fix's latitude and longitude, 1.5 and 2.5.
        assertEquals("{\"code\":0,\"latitude\":1.5,\"longitude\":2.5}", reply("getLocationCallback"));
    }

    @Test
    public void unsubscribeAnswersNoMemberOrUnsubscribesTheMember() throws Exception {
        // A reply with no member is answered code 1000.
        ProtoManager.getInstance().setServer(GetMySubAccountInfoReq.class, req -> new GetMySubAccountInfoResp.Builder().build());
        typed("hg.unsubscribeGame", "{\"gameId\":\"g1\"}");
        assertEquals("{\"code\":1000,\"msg\":\"\"}", reply("hg.unsubscribeGame.callback"));
        ProtoManager.getInstance().setServer(GetMySubAccountInfoReq.class, req -> new GetMySubAccountInfoResp.Builder()
                .member(new SubAccountMember("s1")).pop_mode(PopWindowMode.NOTHING).build());
        // Cleared so the second answer, given after the server starts returning member s1, is the
        // one checked.
        engine.getDelivered().clear();
        typed("hg.unsubscribeGame", "{\"gameId\":\"g1\"}");
        assertEquals("{\"code\":0,\"msg\":\"\"}", reply("hg.unsubscribeGame.callback"));
    }

    @Test
    public void rewardedAdInPlayIsAnsweredThroughTheGamePage() throws Exception {
        play("g1");
        // The typed showAd request with a game in play is answered on hg.showAd.callback with
        // result 0 and msg "no fill", a different msg text from the showAd proxy event's answer.
        typed("hg.showAd", "{\"gid\":\"g1\",\"localAdId\":5}");
        assertEquals("{\"gid\":\"g1\",\"localAdId\":5,\"result\":0,\"msg\":\"no fill\"}", reply("hg.showAd.callback"));
    }
}
