/*
 * Drives game-center joins for multi-mode team games inside a GameActivity. In one test no mode is
 * set (code -1): the mode center window comes up, and a card tap continues into the team-match
 * window, writing the tapped mode's id into the context. In the other, the requested mode has
 * status 1, and team matching must be over once the main looper is drained.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterView;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModeCenterTest {

    @Test
    public void aMultiModeTeamGameWithoutAModeShowsTheModeCenterAndACardClickOpensTheTeamMatch() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        GameModeInfo mode = new GameModeInfo();
        mode.id = 7;
        mode.cardType = 1;
        MultiModeInfo modes = new MultiModeInfo();
        modes.modeList = Collections.singletonList(mode);
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("multi").gameMode(4).multiModeInfo(modes).build();
        GameTeamMatchContext context = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(game);
        // With the mode code at -1, the join is expected to open ModeCenterView rather than the
        // team-match window.
        context.setMultiModeCode(-1);

        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(game, context);
        shadowOf(Looper.getMainLooper()).idle();
        View window = (View) env.getWindowManager().getCurrentWindow();
        assertTrue(window instanceof ModeCenterView);

        RecyclerView cards = window.findViewById(R.id.eJ);
        // EXACTLY measure specs make the RecyclerView lay out its rows, so a view holder exists
        // for adapter position 1, where the only mode's card is expected.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(env.getWindowManager().getCurrentWindow() instanceof TeamMatchWindow);
        // The tap must write the card's mode id, 7, into the same context object that was passed
        // to joinGame.
        assertEquals(7, context.getMultiModeCode());
    }

    @Test
    public void aRequestedModeThatIsNotOpenEndsTheTeamMatch() {
        Robolectric.setupActivity(GameActivity.class);
        GameModeInfo mode = new GameModeInfo();
        mode.id = 7;
        // The one mode has status 1, and the context requests it by id 7; the join must not leave
        // a team match running.
        mode.status = 1;
        MultiModeInfo modes = new MultiModeInfo();
        modes.modeList = Collections.singletonList(mode);
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("closed").gameMode(4).multiModeInfo(modes).build();
        GameTeamMatchContext context = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(game);
        context.setMultiModeCode(7);

        // The cast needs the registered IGameCenterService to be GameCenterServiceStandIn, which
        // is the type that exposes isTeamMatching.
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(game, context);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(center.isTeamMatching());
    }
}
