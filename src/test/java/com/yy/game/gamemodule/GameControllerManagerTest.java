/*
 * Checks that joining a game through the game center sends it to a controller chosen by its game
 * mode. A join in mode 10 leaves the center idle. A join in mode 3 starts play and fires exactly
 * one start event to the registered lifecycle listener.
 */
package com.yy.game.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameControllerManagerTest {

    private static GameInfo game(String gid, int module) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gameMode(module).build();
    }

    @Test
    public void aJoinedGameStartsOnTheControllerOfItsModule() {
        Robolectric.setupActivity(GameActivity.class);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        List<String> events = new ArrayList<>();
        // The listener records only start events, so the final list also proves that the mode-10
        // join fired none.
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onPlayGameStart(GamePlayContext context) {
                events.add("start " + context.getGameInfo().gid);
            }
        });

        // Module 10 has no controller: the game is joined but nothing plays it.
        center.joinGame(game("none", 10), new GamePlayContext(game("none", 10)));
        // Nothing plays mode 10, so the join alone does not make the center report that a game is
        // playing.
        assertFalse(center.isPlaying());

        // Module 3 (single game): its controller's player starts the play.
        GameInfo single = game("single", 3);
        center.joinGame(single, new GamePlayContext(single));
        assertTrue(center.isPlaying());
        // The list holds exactly one entry, because the earlier mode-10 join added no start event.
        assertEquals(List.of("start single"), events);
    }
}
