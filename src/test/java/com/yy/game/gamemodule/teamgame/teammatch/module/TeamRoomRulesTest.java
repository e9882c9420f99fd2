/*
 * Tests two TeamRoomController rules against the shared TeamRoomDataModel, with team records
 * seeded directly. The heartbeat test makes the protocol server drop heartbeat requests and runs
 * HeartbeatTask three times, checking the status after each miss. The match-start test calls
 * TeamMatchStartCallback's failure path, then checks the status rollback and the game listener.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamGameListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;

import com.yy.hiyo.proto.ProtoManager;

import ikxd.pkgame.IKXDPkGameProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The room controller's rules for missed heartbeats and a failed match start. */
@RunWith(RobolectricTestRunner.class)
public class TeamRoomRulesTest {

    @Test
    public void theThirdUnansweredHeartbeatMarksTheTeamGone() throws Exception {
        TeamRoomController rooms = new TeamRoomController(Robolectric.setupActivity(GameActivity.class).getEnvironment());
        // Team t1 is seeded at status 4, and the controller's teamId is set to it, so each
        // heartbeat is sent for that team.
        TeamRoomDataModel.instance.initTeamInfo(true, "g1", 2, "t1", 1);
        TeamRoomDataModel.instance.setTeamStatus("t1", 4);
        rooms.teamId = "t1";
        // Heartbeat requests get null back and go unanswered; every other request is echoed.
        ProtoManager.getInstance().setServer(IKXDPkGameProto.class, req -> req.team_heartbeat_req != null ? null : new IKXDPkGameProto(req));
        try {
            // The status stays 4 after the first and second misses and becomes 8 on the third.
            // await waits on the miss count because the missed reply is handled asynchronously,
            // and missed copies beat because the lambda needs an effectively final value.
            for (int beat = 1; beat <= 3; beat++) {
                new HeartbeatTask(rooms).run();
                final int missed = beat;
                await(() -> rooms.heartbeatMissCount == missed);
                assertEquals(beat == 3 ? 8 : 4, TeamRoomDataModel.instance.getTeamInfo("t1").getStatus());
            }
        } finally {
            // Restores the echoing server and stops the heartbeat even if an assert fails.
            // ProtoManager is a process-wide instance, so later tests would otherwise inherit
            // dropped heartbeats.
            ProtoManager.getInstance().setServer(IKXDPkGameProto.class, req -> new IKXDPkGameProto(req));
            rooms.stopHeartbeat();
        }
    }

    @Test
    public void aFailedMatchStartRollsTheStatusBackAndTellsTheGameListener() {
        TeamRoomController rooms = new TeamRoomController(Robolectric.setupActivity(GameActivity.class).getEnvironment());
        TeamRoomDataModel.instance.initTeamInfo(true, "g1", 2, "t2", 2);
        // Team t2 starts at status 5. The failure with code 2004 must set it back to 4 and pass
        // 2004 to the added listener exactly once.
        TeamRoomDataModel.instance.setTeamStatus("t2", 5);
        List<Long> failed = new ArrayList<>();
        rooms.addGameListener(new TeamGameListener() {
            @Override
            public void onMatchFailed(long errorCode) {
                failed.add(errorCode);
            }

            @Override
            public void onGameStart(TeamInfo teamInfo) {
            }
        });
        new TeamMatchStartCallback(rooms, "t2").onMatchFailed(2004);
        // The rollback and the listener call are checked only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, TeamRoomDataModel.instance.getTeamInfo("t2").getStatus());
        assertEquals(List.of(2004L), failed);
    }
}
