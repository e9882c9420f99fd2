/*
 * Drives the team-match flow end to end inside a Robolectric GameActivity. A team game is joined
 * with a home-sourced team-match context, and the test waits until the team room service reports a
 * team id. Server pushes are then fed into the protocol client to check the window, the shared
 * team data model and the lifecycle callbacks. The static helpers are shared: teamMatch builds the
 * context, madeTeam joins and waits, push delivers a notify and drains the main looper, and
 * gameStartPush sends a fixed game-start notify for a given team id.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.hiyo.proto.ProtoManager;
import ikxd.pkgame.IKXDPKGameUri;
import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.TeamChangedNotify;
import ikxd.pkgame.TeamGameStartNotify;
import ikxd.pkgame.TeamMatchNotify;
import ikxd.pkgame.UserInfo;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamMatchStartTest {

    /** Joins the team game of the context from the start and waits for its team to be made: the team id. */
    static String madeTeam(GameTeamMatchContext context) throws InterruptedException {
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(context.getGameInfo(), context);
        TeamRoomService rooms = ServiceManagerProxy.getService(TeamRoomService.class);
        await(() -> rooms.getTeamId() != null && !rooms.getTeamId().isEmpty());
        return rooms.getTeamId();
    }

    /** A push of the team server, through the protocol client. */
    static void push(IKXDPkGameProto.Builder push) {
        // The header comes from ProtoManager under the same name the notify is delivered on, so
        // the message looks like one from the server. Idling the main looper afterwards runs
        // whatever the notify posted there, so callers can assert as soon as push returns.
        ProtoManager.getInstance().onNotify("ikxd_pkgame_d", push.header(ProtoManager.getInstance().getHeader("ikxd_pkgame_d")).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's push that the team's match found its game, room9 at ws://room9. */
    static void gameStartPush(String teamId) {
        TeamGameStartNotify started = new TeamGameStartNotify();
        started.team_id = teamId;
        started.game_id = "team";
        started.room_id = "room9";
        started.url = "ws://room9";
        push(new IKXDPkGameProto.Builder().uri(IKXDPKGameUri.kUriTeamGameStartNotify).team_game_start_notify(started));
    }

    private static String members(Environment env) {
        // Reads the member line of whatever window is on top. The cast and lookup fail if that
        // window lacks the view, so call this only while the team-match window is showing.
        return ((android.widget.TextView) env.getWindowManager().getCurrentWindow().findViewById(com.yy.game.R.id.team_match_members)).getText().toString();
    }

    @Test
    public void theMadeTeamShowsMeAndATeammateJoiningByPushWithTheirNames() throws Exception {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        // Names are registered for the local uid and for uid 42 before the team is made, so the
        // member line can show "me" and "Bob" rather than bare ids.
        LocalUserInfoService users = (LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class);
        users.putUser(new UserInfoBean(AccountUtil.getUid(), "me", ""));
        users.putUser(new UserInfoBean(42, "Bob", "b.png"));
        String teamId = madeTeam(teamMatch());
        // The fresh team holds only the local user, so the line settles on "me" alone; await
        // covers the window catching up asynchronously.
        await(() -> members(env).equals("me"));

        TeamChangedNotify changed = new TeamChangedNotify();
        changed.team_id = teamId;
        changed.game_id = "team";
        // The expected text "me, Bob" follows the players' order in the notify, with names joined
        // by a comma and a space.
        changed.players.add(new UserInfo(AccountUtil.getUid(), true, 0));
        changed.players.add(new UserInfo(42, false, 1));
        push(new IKXDPkGameProto.Builder().uri(IKXDPKGameUri.kUriTeamChangedNotify).team_changed_notify(changed));
        assertEquals("me, Bob", members(env));

        // The same notify object is pushed again with the second player removed, so the line must
        // shrink back to "me".
        changed.players.remove(1);
        push(new IKXDPkGameProto.Builder().uri(IKXDPKGameUri.kUriTeamChangedNotify).team_changed_notify(changed));
        assertEquals("me", members(env));
    }

    @Test
    public void aReconnectRefreshesTheTeamOnItsWindow() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        String teamId = madeTeam(teamMatch());
        // A just-made team has status 1, and the connectivity broadcast must move it to 4. The
        // test polls because the change is not required to finish before sendBroadcast returns.
        assertEquals(1, TeamRoomDataModel.instance.getTeamInfo(teamId).getStatus());
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> TeamRoomDataModel.instance.getTeamInfo(teamId).getStatus() == 4);
    }

    @Test
    public void theMatchStartedByPushShowsTheTeamMatching() throws Exception {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        String teamId = madeTeam(teamMatch());
        TeamMatchWindow window = (TeamMatchWindow) env.getWindowManager().getCurrentWindow();
        // Right after the team is made the window is not matching; the push with status 2 for this
        // team id must flip it.
        assertFalse(window.isMatching());

        TeamMatchNotify matching = new TeamMatchNotify();
        matching.team_id = teamId;
        matching.status = 2;
        push(new IKXDPkGameProto.Builder().uri(IKXDPKGameUri.kUriTeamMatchNotify).team_match_notify(matching));
        assertTrue(window.isMatching());
    }

    static GameTeamMatchContext teamMatch() {
        // Used by every test here: game id "team" with gameMode 4, the same game id that
        // gameStartPush sends.
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("team").gameMode(4).modulerVer("1").build();
        GameTeamMatchContext context = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(game);
        return context;
    }

    @Test
    public void aTeamGameJoinedForATeamMatchOpensTheTeamMatchWindow() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        GameTeamMatchContext context = teamMatch();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(context.getGameInfo(), context);
        // The join's window work is posted to the main looper, so the looper is drained before
        // checking which window is on top.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
        // The single-mode game plays its team template.
        assertEquals(context.getGameInfo().getTeamTemplate(), context.getMultiModeCode());
    }

    @Test
    public void theMatchWindowsInviteButtonOpensTheInvitePanel() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        GameTeamMatchContext context = teamMatch();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(context.getGameInfo(), context);
        shadowOf(Looper.getMainLooper()).idle();
        TeamMatchWindow window = (TeamMatchWindow) env.getWindowManager().getCurrentWindow();
        // After the click and a drained looper, the invite panel is expected as the last child of
        // the panel layer, where a newly added panel lands.
        window.findViewById(com.yy.game.R.id.team_match_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup panels = window.getPanelLayer();
        assertTrue(panels.getChildAt(panels.getChildCount() - 1) instanceof com.yy.game.module.gameinvite.panel.InvitePanel);
    }

    @Test
    public void theGameStartPushFinishesTheMatchAtTheLifecycle() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        List<String> events = new ArrayList<>();
        // The manager is built directly rather than through joinGame, so the lifecycle can be
        // attached before the match starts and record every callback in order.
        TeamGameManager controller = new TeamGameManager(env, 4);
        controller.attachTeamMatchLifecycle(new ITeamMatchLifecycle() {
            public void onPrepareTeamMatch(GameTeamMatchContext c) { events.add("prepare"); }
            public void onTeamReady(String teamId) { events.add("ready"); }
            public void onTeamMatchFinish(GameTeamMatchContext c) { events.add("finish " + c.getTeamId() + " " + c.getRoomId() + " " + c.getUrl()); }
            public void onDestroy() { events.add("destroy"); }
        });
        controller.startTeamMatch(teamMatch());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isTeamMatching());

        gameStartPush("t9");

        assertEquals("finish t9 room9 ws://room9", events.get(events.size() - 1));
        assertFalse(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
    }
}
