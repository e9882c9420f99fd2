/*
 * Builds game module pieces directly on a started GameActivity and checks each through its own
 * callbacks. The pieces are the ad presenters, the share factory, the recommend exit dialog, the
 * team match layout, the message barrage and the video sticker listener. Every callback writes a
 * string into the shared log list, and each test asserts the log it expects. page() wraps the
 * activity, its Environment and a full-size container in a GameMvpContext for the presenters.
 */
package com.yy.game.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.base.GameMvpContext;
import com.yy.game.gamerecom.dogame.RecomGameItem;
import com.yy.game.gamerecom.dogame.RecomRoomItem;
import com.yy.game.gamerecom.RecommendGamePlayListener;
import com.yy.game.gamerecom.ui.v2.RecommendGameExitDialog;
import com.yy.game.module.ads.BannerAdPresent;
import com.yy.game.module.ads.RewardAdHideLoading;
import com.yy.game.module.ads.RewardAdPresent;
import com.yy.game.module.ads.RewardAdPresentArgTask;
import com.yy.game.module.ads.RewardAdPresentRunnable;
import com.yy.game.module.bytegame.GameShareDataFactory;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameView;
import com.yy.game.module.chargame.dogame.FloatMatchLayout;
import com.yy.game.module.gameroom.dogame.GameBarrageListener;
import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.socialplatformbase.data.HagoShareData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads, the share card, the recommend exit dialog, the team match layout and the barrage, from the start. */
@RunWith(RobolectricTestRunner.class)
public class ModuleAdsMatchRecomTest {
    /**
     * Shared by every callback helper below; JUnit creates a new instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> log = new ArrayList<>();
    private GameActivity activity;
    private Environment env;
    private RelativeLayout gameContainer;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        env = activity.getEnvironment();
        gameContainer = new RelativeLayout(activity);
        // The container is added to the activity content so views placed in it are attached.
        activity.addContentView(gameContainer, new RelativeLayout.LayoutParams(-1, -1));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GameMvpContext page() {
        return new GameMvpContext(activity, env, new GamePlayContext(game("g1")), gameContainer);
    }

    private static GameInfo game(String gid) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gname("Chess").modulerUrl("http://127.0.0.1:1/" + gid + ".zip")
                .modulerVer("1").build();
    }

    /**
     * Logs callGame results as their string form and notifyGameWithOutReg results with a notify
     * prefix; the id is 0.
     */
    private IComGameCallAppCallBack game() {
        return new IComGameCallAppCallBack() {
            public <T> void callGame(T res) {
                log.add(String.valueOf(res));
            }

            public <T> void notifyGameWithOutReg(T res, AppNotifyGameDefine define, long objectId) {
                log.add("notify " + res);
            }

            public long getId() {
                return 0;
            }
        };
    }

    @Test
    public void showBannerAdPutsAFiftyDpStripUnderTheGameAndRepliesTheAdError() throws Exception {
        BannerAdPresent present = new BannerAdPresent();
        present.onInit(page());
        // The first supported handler must be the one of type hg.showBannerAd.
        IGameCallAppHandler show = present.getSupportHandler()[0];
        assertEquals("hg.showBannerAd", show.getType());

        show.callApp("{\"adUnitId\":7}", game());
        View strip = gameContainer.getChildAt(0);
        // The strip height is 50 dp rounded to pixels: at density 2 it is (int) (100 + 0.5) = 100.
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f), strip.getLayoutParams().height);
        // The logged reply is parsed as JSON: errCode -1 with no fill in the message.
        JSONObject reply = new JSONObject(log.get(0));
        assertEquals(-1, reply.getInt("errCode"));
        assertTrue(reply.getString("errMsg").contains("no fill"));

        // An empty request is answered with the empty-id message and adds no second strip, so the
        // container still holds one child.
        show.callApp("{}", game());
        assertEquals("ad id is empty!", new JSONObject(log.get(1)).getString("errMsg"));
        assertEquals(1, gameContainer.getChildCount());
    }

    @Test
    public void hideBannerAdHidesWithoutReply() {
        BannerAdPresent present = new BannerAdPresent();
        present.onInit(page());
        // The strip is shown first so there is something to hide; its reply is then cleared from
        // the log.
        present.getSupportHandler()[0].callApp("{\"adUnitId\":7}", game());
        log.clear();
        present.getSupportHandler()[1].callApp("{}", game());
        // Hiding acts on the strip alone: it goes GONE while the container stays VISIBLE, and
        // nothing is replied.
        assertEquals(View.GONE, gameContainer.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, gameContainer.getVisibility());
        assertTrue(log.isEmpty());
    }

    @Test
    public void aRewardedAdHidesTheLoadingDialogAndRepliesTheResult() throws Exception {
        RewardAdPresent present = new RewardAdPresent();
        present.onInit(page());
        // showLoading run with arg true must leave a dialog showing in the link manager.
        RewardAdPresent.ShowAdHandler handler = new RewardAdPresent.ShowAdHandler(present);
        RewardAdPresentArgTask showLoading = new RewardAdPresentArgTask(handler);
        showLoading.setArg(true);
        showLoading.run();
        assertTrue(env.getDialogLinkManager().isShowing());

        // The runnable gets the request JSON, a hide task wrapping showLoading, and the game
        // callback. After it runs and the looper idles, no dialog is showing and showLoading's arg
        // is false.
        new RewardAdPresentRunnable(handler, "{\"gid\":\"g1\",\"localAdId\":5}", new RewardAdHideLoading(handler, showLoading), game()).run();
        idle();
        assertFalse(env.getDialogLinkManager().isShowing());
        assertEquals(false, showLoading.getArg());
        // The reply echoes gid and localAdId from the request and reports result 0 with the
        // message no fill.
        JSONObject reply = new JSONObject(log.get(0));
        assertEquals("g1", reply.getString("gid"));
        assertEquals(5, reply.getInt("localAdId"));
        assertEquals(0, reply.getInt("result"));
        assertEquals("no fill", reply.getString("msg"));
    }

    @Test
    public void aGameShareCardCarriesTheGameTitleAndCardType1() {
        HagoShareData card = GameShareDataFactory.INSTANCE.createShareData("g1", "Chess", "come play", "https://a.example/g1", "https://a.example/g1.png");
        assertEquals("game", card.getType());
        assertEquals(1, card.getCardType());
        // The title is the resource string formatted with the game name, not the raw name.
        assertEquals(ResourceUtils.getString(R.string.cy, "Chess"), card.getTitle());
        assertEquals("come play", card.getContent());
        assertEquals("https://a.example/g1", card.getJumpUrl());
    }

    /**
     * Logs each play request as play, gid, valid flag and from, separated by spaces.
     */
    private RecommendGamePlayListener played() {
        return new RecommendGamePlayListener() {
            public void onRecomGame(RecomRoomItem item, String gid) {
            }

            public void onGameInfo(GameInfo gameInfo, boolean valid, String from) {
                log.add("play " + gameInfo.gid + " " + valid + " " + from);
            }
        };
    }

    /**
     * Logs ok and cancel so the test can check the order in which the dialog reports them.
     */
    private IGameDialogCallback exitChoice() {
        return new IGameDialogCallback() {
            public void onOk() {
                log.add("ok");
            }

            public void onCancel() {
                log.add("cancel");
            }
        };
    }

    @Test
    public void theExitDialogListsGamesAndItsButtonsCancelOrLeave() {
        GameInfo first = game("g2");
        // Two items, g2 and g3, both named Chess by game(); first is kept to check its download
        // state later.
        RecommendGameExitDialog exit = new RecommendGameExitDialog(activity, Arrays.asList(new RecomGameItem("g2", "t", first, 0),
                new RecomGameItem("g3", "t", game("g3"), 1)), played(), exitChoice());
        env.getDialogLinkManager().showDialog(exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.gN);
        // measure(0, 0) passes UNSPECIFIED specs; the 600 by 300 layout is what creates the child
        // rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 600, 300);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Chess", ((TextView) row.findViewById(R.id.G)).getText().toString());

        row.performClick();
        // Clicking the first row must report g2 with valid false and from 2, and start its
        // download.
        assertEquals("play g2 false 2", log.get(0));
        assertTrue(first.downloadInfo.getState() != GameDownloadInfo.DownloadState.download_not);

        // After this click the dialog must be closed; it is then shown again through the link
        // manager for the second click.
        dialog.findViewById(R.id.aP).performClick();
        assertFalse(dialog.isShowing());
        env.getDialogLinkManager().showDialog(exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.gM).performClick();
        // Entry 0 is the play line, so entries 1 and 2 must be cancel then ok, one per click in
        // order.
        assertEquals(Arrays.asList("cancel", "ok"), log.subList(1, 3));
    }

    /**
     * Intro enabled, ready, and no game view; the callback logs intro start, intro finished, and
     * cancel with its mode.
     */
    private MatchGameCallback match() {
        return new MatchGameCallback() {
            public boolean isLongIntro() {
                return false;
            }

            public void onCancel(int mode) {
                log.add("cancel " + mode);
            }

            public void onChoose(boolean confirmed) {
                log.add("choose " + confirmed);
            }

            public void onIntroStart() {
                log.add("intro start");
            }

            public void onIntroFinished() {
                log.add("intro finished");
            }

            public MatchGameView createGameView(GameInfo gameInfo) {
                return null;
            }

            public String getMatchText(int mode) {
                return "";
            }

            public boolean isIntroEnabled() {
                return true;
            }

            public boolean isReady() {
                return true;
            }
        };
    }

    @Test
    public void theTeamMatchLayoutCountsDownItsIntroAndCancelsWithMode3() {
        FloatMatchLayout layout = new FloatMatchLayout(activity, match(), false);
        gameContainer.addView(layout);
        // The countdown is visible on attach and must be gone after 2000 ms of virtual time.
        assertEquals(View.VISIBLE, layout.countdownLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, layout.countdownLayout.getVisibility());
        layout.hideCountdown();

        // After the breakgame click, a success status and setLoading(false), the log must hold
        // only the two intro entries followed by cancel 3.
        layout.findViewById(R.id.breakgame).performClick();
        layout.updateMatchStatus(GameDef.MatchStatus.MATCHING_SUCCESS, "<font color=\"#999999\">ok</font>");
        // With MATCHING_SUCCESS, the text shown is the resource string, not the HTML passed in.
        assertEquals(ResourceUtils.getString(R.string.bJ), ((TextView) layout.findViewById(R.id.hy)).getText().toString());
        layout.setLoading(false);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ci).getVisibility());
        assertEquals(Arrays.asList("intro start", "intro finished", "cancel 3"), log);
    }

    @Test
    public void theBarrageOpensItsInputAndSendsToTheGame() {
        class Listener implements GameBarrageListener {
            public void onSendMessageBarrage(String msg) {
                log.add("send " + msg);
            }
        }
        // Built with the environment and a listener that logs each message it is handed.
        MessageBarrageViewController barrage = new MessageBarrageViewController(new Listener(), env);
        // Sent before any view is created; the final log shows it never reaches the listener.
        barrage.sendMessage("early");
        // With quickNews on and gameMode 4, the created view must show its dy child.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").quickNews("on").gameMode(4).build();
        View view = barrage.createBarrageView(info);
        assertEquals(View.VISIBLE, view.findViewById(R.id.dy).getVisibility());

        // The click must open a dialog that is showing after the looper idles.
        view.findViewById(R.id.dy).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once the view exists, this message is forwarded, and it is the only log entry.
        barrage.sendMessage("gg");
        assertEquals(Arrays.asList("send gg"), log);
    }

    @Test
    public void anUnzippedStickerPlaysOnTheVideoRecordAndAnEmptyPathFails() {
        com.yy.hiyo.videorecord.DeviceVideoRecordService.Recorder recorder = new com.yy.hiyo.videorecord.DeviceVideoRecordService.Recorder();
        com.yy.hiyo.videorecord.IVideoRecord.IAddEffectCallback result = new com.yy.hiyo.videorecord.IVideoRecord.IAddEffectCallback() {
            public void onSuccess(int id) {
                log.add("effect " + id);
            }

            public void onFail(int code) {
                log.add("fail " + code);
            }
        };
        // The recorder is wrapped in VideoRecordController and EffectCallbackSource, so the
        // listener's outcome is reported into result.
        com.yy.game.module.video.effect.EffectStickerUnzipListener listener = new com.yy.game.module.video.effect.EffectStickerUnzipListener(
                new com.yy.game.module.video.effect.EffectCallbackSource(new com.yy.game.module.video.effect.VideoRecordController(recorder), result));
        // A real path must register effect id 1 and store the path in luts under key 1. An empty
        // path and the fali() call each report fail with code 1.
        listener.success("/sdcard/sticker/1");
        listener.success("");
        listener.fali();
        assertEquals(Arrays.asList("effect 1", "fail 1", "fail 1"), log);
        assertEquals("/sdcard/sticker/1", recorder.luts.get(1));
    }
}
