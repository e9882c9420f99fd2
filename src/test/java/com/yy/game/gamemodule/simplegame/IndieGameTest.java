/*
 * Robolectric tests that join an indie game (mode 6, type 2) through the game center service once
 * GameActivity is set up. Each test then drives it with game-side messages sent through
 * ICocosProxyService.handleGameTypeMessage. The tests check the current window, the dialogs shown,
 * lifecycle callbacks, the loading page, and the result stored on the play context. Work triggered
 * by messages is posted to the main looper, so each step drains it before checking. Where the
 * result arrives later, the test polls instead.
 */
package com.yy.game.gamemodule.simplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Module 6 (indie games): a joined game plays in the simple-game window; the game's exit to confirm asks, and OK leaves. */
@RunWith(RobolectricTestRunner.class)
public class IndieGameTest {
    @Test
    public void joinedIndieGameShowsItsWindowAndAConfirmedExitLeavesIt() {
        // The window stack is read before and after the exit, to tell whether the game window was
        // replaced.
        WindowStack windows = Robolectric.setupActivity(GameActivity.class).getEnvironment().getWindowManager();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        List<String> events = new ArrayList<>();
        // The wrapper overrides only onGameExited and records the exit code it receives.
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                events.add("exit " + errCode);
            }
        });
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("indie1").gameMode(6).gameType(2).build();
        center.joinGame(info, new GamePlayContext(info));
        // The joined game's window is kept so it can be compared with the current window once the
        // game has exited.
        AbstractWindow window = windows.getCurrentWindow();
        assertTrue(window instanceof SimpleGameEntryWindow);
        assertTrue(center.isPlaying());

        // The (web) game asks to leave with confirmation: the growth shortcut popup first; cancelled, the game's own dialog.
        ServiceManagerProxy.getService(ICocosProxyService.class).handleGameTypeMessage("hg.exitMiniProgram",
                Map.of("version", 1L, "jsondata", "{\"confirm\":true}"), 0);
        // Lets the popup triggered by the exit message appear before it is cancelled.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog's content frame holds one box. Its first child is the message text and
        // its second child is the confirm button clicked below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Z", ((TextView) content.getChildAt(0)).getText().toString());
        // The game keeps playing while the confirmation dialog is open. Only the click below ends
        // it.
        assertTrue(center.isPlaying());
        content.getChildAt(1).performClick();
        // Confirming reports exactly one exit, with code 1002.
        assertEquals(List.of("exit 1002"), events);
        assertTrue(windows.getCurrentWindow() != window);
        assertFalse(center.isPlaying());
    }
    @Test
    public void theLoadingPageOfAJoinedGameShowsItsName() {
        // Checks that the loading page of a joined indie game shows the gname given in its
        // GameInfo.
        WindowStack windows = Robolectric.setupActivity(GameActivity.class).getEnvironment().getWindowManager();
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("indie2").gname("Indie").gameMode(6).gameType(2).build();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        // The current window is cast to AbsGameWindow to reach its loading page.
        View page = ((com.yy.game.module.gameroom.ui.AbsGameWindow) windows.getCurrentWindow()).getLoadingPage();
        // View cf must be visible, and text view F must carry the name "Indie" set through gname.
        assertEquals(View.VISIBLE, page.findViewById(com.yy.game.R.id.cf).getVisibility());
        assertEquals("Indie", ((TextView) page.findViewById(com.yy.game.R.id.F)).getText().toString());
    }

    @Test
    public void theResultTheIndieGamePostsIsKeptOnItsPlay() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("indie3").gameMode(6).gameType(2).build();
        GamePlayContext context = new GamePlayContext(info);
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);
        // Sends a pkResult message whose jsondata is the raw result string.
        ServiceManagerProxy.getService(ICocosProxyService.class).handleGameTypeMessage("hg.pkResult",
                Map.of("version", 1L, "jsondata", "{\"result\":1}"), 0);
        // Polls until the context holds a result, up to 500 rounds. Each round drains the main
        // looper and sleeps 10 ms, so the wait is about 5 s at most. The loop ends early once the
        // result is set.
        for (int i = 0; i < 500 && context.getGameResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The jsondata string is stored on the play context unchanged.
        assertEquals("{\"result\":1}", context.getGameResult());
    }
}
