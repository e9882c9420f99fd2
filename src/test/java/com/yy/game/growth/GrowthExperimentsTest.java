/*
 * Drives each growth experiment only through MsgDispatcher messages and back presses on a started
 * GameActivity, then reads the counters and flags the experiments store. start() fixes uid 7 and
 * registers one GrowthBusinessConfig, whose fields the tests change afterwards; the per-user
 * counter keys checked below end in that 7. await() polls a condition while advancing the main
 * looper. Where a test checks that nothing happened, it uses a plain Thread.sleep followed by an
 * idle instead.
 */
package com.yy.game.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.yy.appbase.account.AccountRelatedSetting;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.GamePlayInfoDBBean;
import com.yy.appbase.growth.ExperimentParam;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.growth.IExperimentCallBack;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.SystemUtils;
import com.yy.framework.core.MsgDispatcher;
import com.yy.appbase.AppbaseMsgDef;
import com.yy.game.GameActivity;
import com.yy.game.bean.PkInteractionData;
import com.yy.hiyo.game.GameBaseMsgDef;
import com.yy.hiyo.game.base.PkMatchInteractionResponse;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The growth experiments, reached through the messages the start's growth controller subscribes. */
@RunWith(RobolectricTestRunner.class)
public class GrowthExperimentsTest {

    private GameActivity activity;
    /**
     * One config per test instance; each test sets its fields before sending the messages that
     * read them.
     */
    private final GrowthBusinessConfig config = new GrowthBusinessConfig();

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        AccountUtil.setUid(7L);
        UnifyConfig.setConfigData(BssCode.GROWTH_BUSINESS, config);
    }

    /**
     * Up to 600 tries, each advancing the main looper by 100 ms of virtual time and sleeping 10 ms
     * of real time. That is at most 60 s virtual and about 6 s real. The last check is returned so
     * the caller can assert it.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Builds a play record with only the game id and the start time set.
     */
    private static GamePlayInfoDBBean play(String gameId, long startTs) {
        GamePlayInfoDBBean info = new GamePlayInfoDBBean();
        info.gameId = gameId;
        info.startTs = startTs;
        return info;
    }

    @Test
    public void aPkFinishAfterEnoughGamesTodayShowsTheChannelGuideOnTheHomePage() throws Exception {
        SettingFlags.setBoolean("growth_experiment_mock", true);
        GameInfoModule games = KvoModuleManager.getModule(GameInfoModule.class);
        // All three start times fall within the last minute, so the records count as today's games
        // in an ordinary run. The boolean passed with each record is true only for g3.
        long now = System.currentTimeMillis();
        games.onPlayInfo(play("g1", now), false);
        games.onPlayInfo(play("g2", now - 60_000), false);
        games.onPlayInfo(play("g3", now), true);
        // Opening the game source page first takes the user off the home games page, the state the
        // first check needs.
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        shadowOf(Looper.getMainLooper()).idle();

        // not on the home game page: the guide waits for it
        MsgDispatcher.getInstance().sendMessage(GameBaseMsgDef.GAME_PK_FINISH);
        // A 300 ms real sleep and one idle let the PK finish act. The start key still being 0
        // shows that no guide was recorded off the home page.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, AccountRelatedSetting.getInstance().getLong("key_game_guide_channel_start", 0L));

        // back to the start's home window, the games tab
        activity.onBackPressed();
        // The key turning positive after the back press is the sign that the guide started.
        assertTrue(await(() -> AccountRelatedSetting.getInstance().getLong("key_game_guide_channel_start", 0L) > 0));
    }

    @Test
    public void backPressedInvitesWhileJoinsAreFewUpToTheDailyCap() throws Exception {
        // The counter key below ends with the uid 7 set in start().
        SettingFlags.setStringValue("nab_GamePkInviteExperiment", "B");
        String key = "key_game_invite_b_experi_times7";
        // one join today reaches a minimum of one: no invite
        config.data.gamePkInvite.minJoinGameTimes = 1;
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.ON_GAME_JOIN_SUCCESS);
        activity.onBackPressed();
        // The sleep and idle give any invite a chance to run before checking that none was
        // counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SettingFlags.getIntValue(key, 0));

        // With the minimum raised to 5, the single join is below it, so every back press may
        // invite until the daily cap is reached.
        config.data.gamePkInvite.minJoinGameTimes = 5;
        for (int i = 1; i <= 3; i++) {
            activity.onBackPressed();
            // expected is i capped at totalTimesWhenBackPressed: with a cap of 2, the third press
            // still expects 2. It is held in a local so the lambda can capture it.
            int expected = Math.min(i, config.data.gamePkInvite.totalTimesWhenBackPressed);
            assertTrue(await(() -> SettingFlags.getIntValue(key, 0) == expected));
        }
    }

    @Test
    public void homeStayInvitesAfterTheDelayUnlessTheMainWindowHides() throws Exception {
        // Group C counts in a key that differs from group B's, also ending in uid 7.
        SettingFlags.setStringValue("nab_GamePkInviteExperiment", "C");
        config.data.gamePkInvite.mainPageDelayTime = 1;
        String key = "key_game_invite_a_experi_times7";
        // The home window shows, then hides under another window before the delay.
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        // The back press shows the home window and starts the stay delay; 300 ms later, the source
        // page hides it again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting 1500 ms of real time with the home window hidden must still leave the counter at
        // 0.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SettingFlags.getIntValue(key, 0));

        // Showing the home window again and staying there lets the delayed invite count once.
        activity.onBackPressed();
        assertTrue(await(() -> SettingFlags.getIntValue(key, 0) == 1));
    }

    @Test
    public void anAiOpponentAnswersALossWithEmojisOnlyAndOnlyOncePerGame() throws Exception {
        SettingFlags.setStringValue("nab_game_result_ai_test", "A");
        SystemUtils.addAI(99L);
        config.data.aiGameResult.resultDelay = 0;
        config.data.aiGameResult.emojiSeries = "2-3";
        config.data.aiGameResult.likeProbability = 100;
        List<GiveLikeItem> notices = new ArrayList<>();
        // Each notice is cast to GiveLikeItem; the cast fails if the experiment reports any other
        // type.
        IExperimentCallBack callback = data -> notices.add((GiveLikeItem) data);
        ExperimentParam param = new ExperimentParam(new GameResultData(99L, GameDef.GameResult.GAME_LOSE, 1, 3), callback);
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.GAME_RESULT_AI_SCORE, param);
        // The same result is sent twice, yet the total must be two or three notices, so a second
        // answer would push the count past the assertion. None may be a like, and each carries
        // emoji id 1.
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.GAME_RESULT_AI_SCORE, param);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(notices.size() == 2 || notices.size() == 3);
        for (GiveLikeItem notice : notices) {
            assertFalse(notice.getGiveLike());
            assertEquals(1, notice.getEmojiBean().getId());
        }

        // a new game re-arms it; a win with equal scores sends emoji 0 and, at 100 %, a like
        notices.clear();
        MsgDispatcher.getInstance().sendMessage(GameBaseMsgDef.GAME_PK_FINISH);
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.GAME_RESULT_AI_SCORE,
                new ExperimentParam(new GameResultData(99L, GameDef.GameResult.GAME_WIN, 2, 2), callback));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At least one notice must be a like, and every notice that is not a like must carry emoji
        // id 0.
        assertTrue(notices.stream().anyMatch(GiveLikeItem::getGiveLike));
        assertTrue(notices.stream().filter(n -> !n.getGiveLike()).allMatch(n -> n.getEmojiBean().getId() == 0));
    }

    @Test
    public void aHomePkMatchInTheTestGroupAnswersTheImWithHelloAndPanel() throws Exception {
        SettingFlags.setStringValue("server_ab_hago_pkgame_match_test", "2");
        GameMatchContext match = new GameMatchContext();
        match.setFrom(GameContextDef.JoinFrom.FROM_HOME);
        GamePlayContext context = new GamePlayContext();
        context.setPkMatchContext(match);
        // INIT is sent and idled before the synchronous HIT query, which must then answer TRUE for
        // a home match in group 2.
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_INIT, context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, MsgDispatcher.getInstance().sendMessageSync(GrowthMsgDef.PK_MATCH_INTERACTION_HIT, context));

        // The response read next must come back with action 1 and panel open type 3.
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_HI_CLICK, new PkInteractionData(context, false, true));
        List<Object> answers = new ArrayList<>();
        // The cast makes the method reference an IExperimentCallBack; whatever the experiment
        // answers is appended to answers.
        MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_RETURN_IM, (IExperimentCallBack) answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        PkMatchInteractionResponse response = (PkMatchInteractionResponse) answers.get(0);
        assertEquals(1, response.getAction());
        assertEquals(3, response.getPanelOpenType());

        // Only the join source changes, to FROM_MATCH, and the same HIT query now answers FALSE.
        match.setFrom(GameContextDef.JoinFrom.FROM_MATCH);
        assertEquals(Boolean.FALSE, MsgDispatcher.getInstance().sendMessageSync(GrowthMsgDef.PK_MATCH_INTERACTION_HIT, context));
    }
}
