/*
 * Takes one team room through its whole life in order: create it, start a match, cancel the match,
 * then leave. Each step waits for its asynchronous result before the next one starts. Along the
 * way it checks the service's current team id and the shared TeamRoomDataModel, and at the end
 * both are cleared.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The team room service from the start, through the protocol client and its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamRoomTest {

    @Test
    public void aCreatedRoomMatchesCancelsAndLeaves() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        TeamRoomService rooms = ServiceManagerProxy.getServiceManager().getService(TeamRoomService.class);
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").modulerVer("3").build();
        UserInfoKS me = new UserInfoKS();
        me.uid = 7;
        me.nick = "me";
        // A one-element array lets the callback lambda store the id, and await polls it until the
        // create callback has run.
        String[] created = new String[1];
        rooms.createRoom(game, 2, false, me, teamId -> created[0] = teamId);
        await(() -> created[0] != null);

        // The same TeamInfo object is polled again after the match starts, so its status must be
        // updated in place rather than the object replaced.
        TeamInfo team = rooms.getTeamInfo(created[0]);
        assertEquals(created[0], rooms.getTeamId());
        assertEquals("g1", team.getGameId());
        // A new room has status 1; startTeamMatch must move it to 2.
        assertEquals(1, team.getStatus());

        rooms.startTeamMatch(created[0], game, 2, true, false);
        await(() -> team.getStatus() == 2);

        // Both listeners append to heard, so waiting on its size orders the steps. An error entry
        // would fail the equality checks that follow.
        List<String> heard = new ArrayList<>();
        rooms.cancelTeamMatch(created[0], new MatchCancelListener() {
            @Override
            public void onSuccess(String teamId) {
                heard.add("cancelled " + teamId);
            }

            @Override
            public void onError(String teamId, long errorCode) {
                heard.add("error " + errorCode);
            }
        });
        await(() -> heard.size() == 1);
        assertEquals("cancelled " + created[0], heard.get(0));

        rooms.leaveTeam(created[0], new LeaveTeamListener() {
            @Override
            public void onSuccess(String teamId) {
                heard.add("left " + teamId);
            }

            @Override
            public void onFailed(String teamId, long code) {
                heard.add("error " + code);
            }
        });
        await(() -> heard.size() == 2);
        assertEquals("left " + created[0], heard.get(1));
        // After leaving, the current team id is the empty string, not null, and the data model no
        // longer holds the team.
        assertEquals("", rooms.getTeamId());
        assertEquals(null, TeamRoomDataModel.instance.getTeamInfo(created[0]));
    }
}
