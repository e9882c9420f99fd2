/*
 * Runs a team game end to end under Robolectric. playTeamGame serves the game package locally and
 * joins from home, then expects a TeamMatchWindow. It sends the game-start push and waits until
 * the base layer holds a CocosGameView. The tests then check several things: the playing context's
 * room and URL, the GameRoomWindow and its MessageBarrageView, and the HiidoStatis events. They
 * also cover rejoining with back-to-game set, and barrages passing through
 * GameMessageServiceStandIn filtered by room id. findText walks a view tree for exact text.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.TestSupport.await;
import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.game.R;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.base.utils.MD5Utils;
import com.yy.game.GameActivity;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.gamemodule.simplegame.SimpleGameTest;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A finished team match starts the team game on the Cocos player; the room's chat barrages reach its danmu. */
@RunWith(RobolectricTestRunner.class)
public class TeamGamePlayTest {

    /** Joins a team game (its package served here) from the start, lets its match finish with the game-start push and waits for its engine. */
    private static Environment playTeamGame() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        Environment env = activity.getEnvironment();
        // The package body is served at /package on a local port. The GameInfo below uses that URL
        // and the MD5 of the same bytes, so the download matches its checksum.
        int port = SimpleGameTest.serve(activity, "/package", "the team game's package").getAddress().getPort();
        // gameMode(4) shows up again as game_type=4 in the load_success event checked later.
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("team").gameMode(4).quickNews("on").modulerVer("1")
                .modulerUrl("http://127.0.0.1:" + port + "/package").modulerMd5(MD5Utils.getMD5String("the team game's package")).build();
        GameTeamMatchContext match = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        match.setGameInfo(game);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(game, match);
        // Runs the join's posted work, so the match window is current before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
        TeamMatchStartTest.gameStartPush("t9");
        // Returns only once a CocosGameView exists in the current window's base layer.
        await(() -> find(env.getWindowManager().getCurrentWindow().getBaseLayer(), CocosGameView.class) != null);
        return env;
    }

    @Test
    public void aFinishedTeamMatchPlaysTheTeamGameOnTheCocosPlayerInItsWindowWithTheDanmu() throws Exception {
        Environment env = playTeamGame();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        TeamGamePlayContext play = (TeamGamePlayContext) center.getCurPlayingGameContext();
        // Room id and game URL are joined by a space into one assertion, so a failure shows both
        // values.
        assertEquals("room9 ws://room9", play.getRoomId() + " " + play.getGameUrl());
        assertTrue(center.isPlaying());
        AbstractWindow window = env.getWindowManager().getCurrentWindow();
        assertTrue(window instanceof GameRoomWindow);
        // The danmu is looked up in the window's ext layer, not its base layer.
        assertTrue(find(window.getExtLayer(), MessageBarrageView.class) != null);
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("HiidoStatis").stream()
                .anyMatch(log -> log.msg.contains("20023777 {function_id=show, roomid=room9, gid=team}")));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("HiidoStatis").stream()
                .anyMatch(log -> log.msg.matches(".*20023773 \\{function_id=load_success, match_time=\\d+, gid=team, game_type=4}.*")));
    }

    @Test
    public void backToTheRunningGameJoinsTheTeamsRoomAgain() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        // Makes a team and starts its game first, so a running game exists to return to.
        TeamMatchStartTest.gameStartPush(TeamMatchStartTest.madeTeam(TeamMatchStartTest.teamMatch()));
        GameTeamMatchContext back = TeamMatchStartTest.teamMatch();
        // A fresh match context with back-to-game set. Joining with it must end in a
        // TeamGamePlayContext for room9 again.
        back.setBackToGame(true);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(back.getGameInfo(), back);
        // Polls until the current context has become a TeamGamePlayContext.
        await(() -> center.getCurPlayingGameContext() instanceof TeamGamePlayContext);
        assertEquals("room9 ws://room9", ((TeamGamePlayContext) center.getCurPlayingGameContext()).getRoomId() + " "
                + ((TeamGamePlayContext) center.getCurPlayingGameContext()).getGameUrl());
    }

    @Test
    public void aChatBarrageOfTheRoomReachesTheDanmuAndOneOfAnotherRoomDoesNot() throws Exception {
        Environment env = playTeamGame();
        View danmu = find(env.getWindowManager().getCurrentWindow().getExtLayer(), MessageBarrageView.class);
        GameMessageServiceStandIn messages = (GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class);
        // A barrage for another room id must be dropped: the looper is still idle afterwards, so
        // nothing was posted for it.
        messages.receiveBarrage(1, "other", barrage("elsewhere"));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        messages.receiveBarrage(1, "room9", barrage("gg"));
        // Only the danmu's own task: idling would also run the barrage's slide-out to its end.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(findText(danmu, "gg"));
    }

    @Test
    public void aBarrageTypedInTheGameGoesToTheRoomAndComesBackOnTheDanmu() throws Exception {
        // The uid is set before the game starts, so the sent line reads "from 7".
        AccountUtil.setUid(7L);
        Environment env = playTeamGame();
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(7L, "Ann", "a.png"));
        View danmu = find(env.getWindowManager().getCurrentWindow().getExtLayer(), MessageBarrageView.class);
        // After clicking R.id.dy and idling, the latest dialog is the one the text is typed into.
        danmu.findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.f)).setText("gg");
        input.findViewById(R.id.bK).performClick();
        // One task only, for the same reason as in the room test above.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The sent record holds room, sender uid and text; the same text must then appear on the
        // danmu.
        assertEquals("barrage to room room9 from 7 gg",
                ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).getSent().get(0));
        assertTrue(findText(danmu, "gg"));
    }

    /**
     * Builds a barrage with only an avatar and the text set.
     */
    private static BarrageInfo barrage(String text) {
        BarrageInfo info = new BarrageInfo();
        info.user = new UserInfoBean();
        info.user.avatar = "a.png";
        info.mDanmu = new BarrageInfo.Danmu();
        info.mDanmu.txt = text;
        return info;
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the string
     * exactly.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
