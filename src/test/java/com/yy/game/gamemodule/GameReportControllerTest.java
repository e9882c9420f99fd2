/*
 * Checks the reporting side of the lifecycle. Setting up the activity already stores the
 * "hasreportgameext" flag. Game view init and detach then set and clear
 * RuntimeContext.sPlayingGameId for the dispatched context.
 */
package com.yy.game.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.SettingFlags;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameReportControllerTest {

    @Test
    public void gameViewEventsMarkTheGameBeingPlayed() {
        Robolectric.setupActivity(GameActivity.class);
        // The flag is already true right after setup, before any game event is dispatched.
        assertTrue(SettingFlags.getBoolean("hasreportgameext", false));
        IGameLifecycle center = ((GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class)).dispatcher();
        GamePlayContext context = new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("rep").modulerVer("2").build(), "room");

        center.onGameViewInit(context);
        // View init alone sets the playing id to the context's gid.
        assertEquals("rep", RuntimeContext.sPlayingGameId);
        center.onLoadGameFinish(context, 0, null);
        center.onGameViewDetach(context);
        // After a load finish and then a detach, the playing id is back to null.
        assertNull(RuntimeContext.sPlayingGameId);
    }
}
