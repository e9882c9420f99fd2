/*
 * Drives the game module's recommendation, subscribe-prompt, entry-filter, error-code and
 * winning-streak jobs under Robolectric, each test starting from a freshly set-up GameActivity.
 * start registers an IGameInfoService that returns null only for the gid "unknown" and an
 * IChannelCenterService that reports the single channel "room1". It then records "played" as a
 * started game, so recommendation results can be checked against these fixtures. Callbacks append
 * short strings to the shared log, and each test compares that log, or a list of requests seen by
 * a fake server, with the expected sequence. Asynchronous work is waited for either by polling a
 * condition with await or by idling the main looper.
 */
package com.yy.game.module;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.MyBox;
import com.yy.appbase.data.RecommendGameRecordDbBean;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.R;
import com.yy.game.GameActivity;
import com.yy.game.gamerecom.dogame.RecomGameBase;
import com.yy.game.gamerecom.dogame.RecomGameItem;
import com.yy.game.gamerecom.domain.SaveGameRecordUseCase;
import com.yy.game.gamerecom.RecomApi;
import com.yy.game.module.Filter.GameFilterManager;
import com.yy.game.module.gameinvite.GameInviteController;
import com.yy.game.module.subaccount.follow.FollowDialog;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.game.base.FilterRunnable;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.gamemode.IGameFliterInterface;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameOfficialMsgService;
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener;
import com.yy.hiyo.game.service.SubscribeOfficialMsgCallback;
import com.yy.hiyo.proto.ProtoManager;

import net.ihago.base.api.subaccount.GetMySubAccountInfoReq;
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp;
import net.ihago.base.api.subaccount.PopWindowMode;
import net.ihago.base.api.subaccount.SubAccountInfo;
import net.ihago.base.api.subaccount.SubAccountMember;
import net.ihago.base.api.subaccount.SubReq;
import net.ihago.base.api.subaccount.SubResp;
import net.ihago.game.api.recommend.GetRecommendGamesReq;
import net.ihago.game.api.recommend.GetRecommendGamesRsp;
import net.ihago.game.api.recommend.RecommendGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The jobs of com.yy.game.module and gamerecom, reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class ModuleJobsTest {
    /**
     * Collects one short string per callback, in arrival order. JUnit builds a new instance for
     * each test method, so every test starts with an empty list.
     */
    private final List<String> log = new ArrayList<>();

    @Before
    public void start() {
        // Only the setup matters here; the activity instance itself is not kept.
        Robolectric.setupActivity(GameActivity.class);
        IServiceManager services = ServiceManagerProxy.getServiceManager();
        services.setService(IGameInfoService.class, new IGameInfoService() {
            public void addGameInfoListener(OnGameInfoChangedListener listener, boolean notifyNow) {
            }

            public GameInfo getGameInfoByGid(String gid) {
                // Returning null for "unknown" lets the recommendation tests check that a gid with
                // no game info is dropped, while every other gid gets a built game.
                return "unknown".equals(gid) ? null : game(gid);
            }
        });
        // Answers every channel-history request with the one channel "room1", which recommend
        // later expects to find in the request's history_cids.
        services.setService(IChannelCenterService.class, cb -> cb.onResult(Collections.singletonList("room1")));
        // Marks "played" as already played; the recommendation tests expect it to be left out of
        // the results.
        KvoModuleManager.getModule(GameInfoModule.class).startPlayGame(game("played"));
    }

    private static GameInfo game(String gid) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gname("name of " + gid).build();
    }

    /**
     * Builds a callback that writes "ok <data>" or "fail <code>" to log, so a test can assert
     * which branch ran and with which code.
     */
    private <T> ICommonCallback<T> record() {
        return new ICommonCallback<T>() {
            public void onSuccess(T data, Object... ext) {
                log.add("ok " + data);
            }

            public void onFail(int code, String msg, Object... ext) {
                log.add("fail " + code);
            }
        };
    }

    /**
     * Runs the tasks on the main looper that are due now; work posted for later stays queued.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs a fake server that records each GetRecommendGamesReq and returns one RecommendGame
     * per gid, in the given order. It then asks RecomApi for recommendations for "g1" and waits
     * until the callback has delivered a non-empty list. Finally it checks that the first request
     * carried the channel history from start. The wait condition only holds once some gid survives
     * filtering, so callers must pass at least one such gid.
     */
    private List<RecomGameBase> recommend(String... gids) throws InterruptedException {
        List<GetRecommendGamesReq> sent = new ArrayList<>();
        List<RecommendGame> games = new ArrayList<>();
        for (String gid : gids) {
            games.add(new RecommendGame(gid, "try " + gid));
        }
        ProtoManager.getInstance().setServer(GetRecommendGamesReq.class, req -> {
            sent.add(req);
            return new GetRecommendGamesRsp(games, Collections.emptyList(), false);
        });
        List<RecomGameBase> result = new ArrayList<>();
        new RecomApi().getRecoGameList("g1", new ICommonCallback<List<RecomGameBase>>() {
            public void onSuccess(List<RecomGameBase> data, Object... ext) {
                result.addAll(data);
            }

            public void onFail(int code, String msg, Object... ext) {
                log.add("fail " + code);
            }
        });
        await(() -> !result.isEmpty());
        assertEquals(Collections.singletonList("room1"), sent.get(0).history_cids);
        return result;
    }

    /**
     * Formats the result as space-separated gid@location pairs, e.g. "b@1 x@2". Every item must be
     * a RecomGameItem, or the cast throws.
     */
    private static String ids(List<RecomGameBase> list) {
        StringBuilder sb = new StringBuilder();
        for (RecomGameBase item : list) {
            RecomGameItem game = (RecomGameItem) item;
            sb.append(game.getGameId()).append('@').append(game.getLocation()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Stores the sort group in the "setting_flags" preferences under nab_recommend_game_sort.
     * commit writes synchronously, so the very next recommend call already sees the new value.
     */
    private static void sortGroup(String group) {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_flags", 0).edit()
                .putString("nab_recommend_game_sort", group).commit();
    }

    @Test
    public void recommendedGamesPutPlayableUnplayedOnesFirstUnderB() throws Exception {
        // An empty file at b's package path for version "1" is all it takes to make "b" the
        // playable game in this test.
        File pkg = new File(com.yy.game.download.GameDownloadPaths.gamePackagePath("b", "1"));
        pkg.getParentFile().mkdirs();
        pkg.createNewFile();
        // The inputs are played, unknown, x and b. "played" was already played and "unknown" has
        // no info, so both drop out. Under B the playable b moves ahead of x, giving b@1 x@2;
        // under A the server's order stands, giving x@1 b@2.
        sortGroup("B");
        assertEquals("b@1 x@2", ids(recommend("played", "unknown", "x", "b")));
        sortGroup("A");
        assertEquals("x@1 b@2", ids(recommend("played", "unknown", "x", "b")));
    }

    @Test
    public void aGameShownThreeTimesWithoutAClickGoesBehind() throws Exception {
        // Each pass saves one showing of "seen" without a click. It then waits until the stored
        // show count equals the pass number (1, then 2, then 3), so one save cannot be overtaken
        // by the next.
        for (int i = 1; i <= 3; i++) {
            SaveGameRecordUseCase.INSTANCE.save("seen", false);
            int shown = i;
            await(() -> {
                MyBox<RecommendGameRecordDbBean> box = ServiceManagerProxy.getService(IDBService.class)
                        .boxForCurUser(RecommendGameRecordDbBean.class);
                List<Integer> times = new ArrayList<>();
                // getAll answers through a callback, and the short sleep gives it time to fill
                // times before it is read. An empty table counts as zero showings.
                box.getAll(list -> times.add(list.isEmpty() ? 0 : list.get(0).getShowTimes()));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return !times.isEmpty() && times.get(0) == shown;
            });
        }
        // After three showings without a click, "seen" is absent from the returned list, and b and
        // d take locations 1 and 2.
        assertEquals("b@1 d@2", ids(recommend("seen", "b", "d")));
    }

    @Test
    public void aRecommendationTimeoutFailsWithMinusOne() throws Exception {
        // A server that answers null is expected to end the request in onFail with code -1, never
        // in onSuccess.
        ProtoManager.getInstance().setServer(GetRecommendGamesReq.class, req -> null);
        new RecomApi().getRecoGameList("g1", record());
        await(() -> !log.isEmpty());
        assertEquals(Collections.singletonList("fail -1"), log);
    }

    /**
     * Fakes a GetMySubAccountInfoResp with pop mode POP and the given member id. The sub-account
     * id is derived from the owner, so owner "g7" gives "sub-of-g7". A null member id is the case
     * that leads to the prompt.
     */
    private void answerAccountInfo(String memberId) {
        ProtoManager.getInstance().setServer(GetMySubAccountInfoReq.class, req -> new GetMySubAccountInfoResp.Builder()
                .pop_mode(PopWindowMode.POP).member(new SubAccountMember(memberId))
                .info(new SubAccountInfo.Builder().sub_account_id("sub-of-" + req.owner_id).build()).build());
    }

    /**
     * Logs "subscribed" on success and "failed <code>" on failure.
     */
    private SubscribeOfficialMsgCallback subscribeResult() {
        return new SubscribeOfficialMsgCallback() {
            public void onSuccess() {
                log.add("subscribed");
            }

            public void onFailed(int code, String msg) {
                log.add("failed " + code);
            }
        };
    }

    @Test
    public void followingInTheSubscribePromptSubscribesTheGamesAccount() throws Exception {
        answerAccountInfo(null);
        List<String> subscribed = new ArrayList<>();
        // Records the sub_account_id of each SubReq, so the test can check that following
        // subscribed the id taken from the account info.
        ProtoManager.getInstance().setServer(SubReq.class, req -> {
            subscribed.add(req.sub_account_id);
            return new SubResp.Builder().build();
        });
        ServiceManagerProxy.getService(IGameOfficialMsgService.class).showSubscribeDialog("g7", subscribeResult(), 2);
        await(() -> ShadowDialog.getLatestDialog() != null);
        FollowDialog dialog = (FollowDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One click on follow is expected to send exactly one SubReq, for sub-of-g7, and to report
        // success exactly once.
        dialog.getBtnFollow().performClick();
        await(() -> !log.isEmpty());
        assertEquals(Collections.singletonList("sub-of-g7"), subscribed);
        assertEquals(Collections.singletonList("subscribed"), log);
    }

    @Test
    public void aMemberIsNotAskedAgain() throws Exception {
        answerAccountInfo("already");
        ServiceManagerProxy.getService(IGameOfficialMsgService.class).showSubscribeDialog("g7", subscribeResult(), 2);
        await(() -> !log.isEmpty());
        // For a user who is already a member, no dialog appears and the callback fails with code
        // 1003.
        assertEquals(Collections.singletonList("failed 1003"), log);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFilterCanHoldTheGameEntryAndResumeIt() {
        GameFilterManager manager = new GameFilterManager();
        FilterRunnable[] held = new FilterRunnable[1];
        IGameFliterInterface later = new IGameFliterInterface() {
            public boolean filter(FilterRunnable runnable) {
                log.add("second");
                return false;
            }

            public int getFilterPriority() {
                return 2;
            }
        };
        IGameFliterInterface first = new IGameFliterInterface() {
            public boolean filter(FilterRunnable runnable) {
                log.add("first");
                held[0] = runnable;
                return true;
            }

            public int getFilterPriority() {
                return 1;
            }
        };
        // later is registered for flags 4|8 and first only for 4. Running flag 4 reaches both, and
        // first, with priority 1, runs before later, with priority 2, even though later was added
        // first.
        manager.addFilter(4 | 8, later);
        manager.addFilter(4, first);
        // runFilters returns true because first held the entry. The entry only runs after the held
        // runnable is resumed, and the final log order is first, second, enter g1.
        assertTrue(manager.runFilters(4, new FilterRunnable(game("g1"), null) {
            public void run() {
                log.add("enter " + gameInfo.gid);
            }
        }));
        held[0].run();
        assertEquals(Arrays.asList("first", "second", "enter g1"), log);
    }

    @Test
    public void aMaintenanceCodeGivenAsLongIsBroadcast() {
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_MAINTAINING, n -> log.add("maintaining"));
        // The code is passed as a long, 1010L. The test expects it to reach GAME_MAINTAINING
        // listeners synchronously, since the log is checked on the very next line.
        GameInviteController.ErrorHandler.handleCode(1010L);
        assertEquals(Collections.singletonList("maintaining"), log);
    }

    /**
     * Sends SHOW_WINNING_STREAK_DIALOG with the JSON stored under winning_streak_data. It then
     * polls up to 100 times, sleeping 20 ms and idling the main looper on each pass, so about two
     * seconds at most. It returns the latest dialog, or null if none appeared.
     */
    private Dialog streakDialog(String json) throws InterruptedException {
        Message msg = Message.obtain();
        msg.what = BaseMsgDef.SHOW_WINNING_STREAK_DIALOG;
        Bundle data = new Bundle();
        data.putString("winning_streak_data", json);
        msg.setData(data);
        MsgDispatcher.getInstance().sendMessage(msg);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aStreakIsSharedAsALinkAndTheShareCenterCloses() throws Exception {
        // The count 10 from the JSON is shown on the card.
        Dialog dialog = streakDialog("{\"count\":10}");
        assertEquals("10", ((TextView) dialog.findViewById(R.id.fN)).getText().toString());
        // Clicking share is expected to start a chooser whose wrapped intent's EXTRA_TEXT begins
        // with the count and carries streakWin=10, and the dialog is expected to close.
        dialog.findViewById(R.id.fa).performClick();
        idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("bp  10 https://www.share-page.example/") && text.contains("streakWin=10"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aStreakMessageWithBadJsonStillShowsTheCard() throws Exception {
        // Unparseable JSON must not stop the card from showing.
        assertTrue(streakDialog("not json").isShowing());
    }
}
