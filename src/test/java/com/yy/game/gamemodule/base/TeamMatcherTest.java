/*
 * Drives a team matcher through a full run and records each lifecycle callback as text. A start
 * whose context has no game is ignored. A start with a game triggers prepare, and then ready,
 * finish and destroy follow in that order. The finish call also writes the team id and the mode
 * code into the context the match was started with.
 */
package com.yy.game.gamemodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamMatcherTest {

    @Test
    public void aTeamMatchFillsItsContextOnlyWhenTheContextHasAGame() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        List<String> events = new ArrayList<>();
        TeamGameMatcher matcher = new TeamGameMatcher(env, new ITeamMatchLifecycle() {
            public void onPrepareTeamMatch(GameTeamMatchContext c) { events.add("prepare"); }
            public void onTeamReady(String teamId) { events.add("ready " + teamId); }
            public void onTeamMatchFinish(GameTeamMatchContext c) { events.add("finish " + c.getRoomId() + " " + c.getUrl()); }
            public void onDestroy() { events.add("destroy"); }
        });
        // This context carries no game info, so no callback fires.
        matcher.startMatch(new GameTeamMatchContext());
        assertTrue(events.isEmpty());
        GameTeamMatchContext context = new GameTeamMatchContext();
        context.setGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("team").build());
        matcher.startMatch(context);
        matcher.onTeamReady("t1");
        // The code 2 and team id "t1" are stored in the started context, and room and url reach
        // the lifecycle through the context it receives.
        matcher.finishTeamMatch("t1", "g", 2, "room", "url", null);
        matcher.destroyMatch();
        assertEquals("[prepare, ready t1, finish room url, destroy]", events.toString());
        assertEquals(2, context.getMultiModeCode());
        assertEquals("t1", context.getTeamId());
        // After destroy the matcher no longer reports that it is matching.
        assertFalse(matcher.isMatching());
    }
}
