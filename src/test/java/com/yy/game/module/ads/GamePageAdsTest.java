/*
 * Checks that a game in play, by sending a typed banner-ad message through the engine callback,
 * gets a strip at the top of its page in the activity's content view, and that the page goes away
 * when the game-center dispatcher reports the game exited. Because the page appears only after
 * asynchronous work, the test polls for it with page while draining the main looper.
 */
package com.yy.game.module.ads;

import static com.yy.game.TestSupport.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.webgame.runtime.GameLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The game page's banner ad, asked for by the game in play. */
@RunWith(RobolectricTestRunner.class)
public class GamePageAdsTest {

    /** The game's page: the RelativeLayout the start adds to the content while the game plays. */
    private static RelativeLayout page(GameActivity activity) {
        // The page is the first RelativeLayout directly under the content view; a null result
        // means the page is absent, which both the polling loop and the final assertNull rely on.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RelativeLayout) {
                return (RelativeLayout) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theGameInPlayGetsABannerStripOnItsPageUntilItExits() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameLauncher engine = engine(activity);
        GamePlayContext context = new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build(), "room1");
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        // The game is joined and then started through the dispatcher, so a game is in play before
        // the banner message arrives.
        center.joinGame(context.getGameInfo(), context);
        center.dispatcher().onPlayGameStart(context);

        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", "{\"adUnitId\":7}");
        msg.put("objectId", 7L);
        engine.getCallback().onReceiveMessage("hg.showBannerAd", msg, 3);
        // Polls up to 100 rounds of 10 ms, about one second, draining the main looper each round
        // until the page exists.
        for (int i = 0; i < 100 && page(activity) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain runs any main-thread work queued after the page first appeared, before
        // its first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = page(activity);
        View strip = page.getChildAt(0);
        // The expected height is 50 scaled by screen density and rounded; at density 1.5 that is
        // 50 * 1.5 + 0.5 = 75.5, cast down to 75 pixels.
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f), strip.getLayoutParams().height);

        // No looper drain comes before the assertion, so the page has to be removed during the
        // exit callback itself.
        center.dispatcher().onGameExited(context, 0);
        assertNull(page(activity));
    }
}
