package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;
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

    private static GameTeamMatchContext teamMatch() {
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("team").gameMode(4).build();
        GameTeamMatchContext context = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(game);
        return context;
    }

    @Test
    public void aTeamGameJoinedForATeamMatchOpensTheTeamMatchWindow() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        GameTeamMatchContext context = teamMatch();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(context.getGameInfo(), context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
        // The single-mode game plays its team template.
        assertEquals(context.getGameInfo().getTeamTemplate(), context.getMultiModeCode());
    }

    @Test
    public void theGameStartPushFinishesTheMatchAtTheLifecycle() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        List<String> events = new ArrayList<>();
        dogame_2 controller = new dogame_2(env, 4);
        controller.dogame(new ITeamMatchLifecycle() {
            public void onPrepareTeamMatch(GameTeamMatchContext c) { events.add("prepare"); }
            public void onTeamReady(String teamId) { events.add("ready"); }
            public void onTeamMatchFinish(GameTeamMatchContext c) { events.add("finish " + c.getTeamId() + " " + c.getRoomId() + " " + c.getUrl()); }
            public void onDestroy() { events.add("destroy"); }
        });
        controller.startTeamMatch(teamMatch());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isTeamMatching());

        TeamInfo started = new TeamInfo();
        started.setTeamId("t9");
        started.setGameId("team");
        started.setRoomId("room9");
        started.setUrl("ws://room9");
        ((TeamNotifyListener) ServiceManagerProxy.getService(TeamRoomService.class)).onTeamGameStart(started);

        assertEquals("finish t9 room9 ws://room9", events.get(events.size() - 1));
        assertFalse(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
    }
}
