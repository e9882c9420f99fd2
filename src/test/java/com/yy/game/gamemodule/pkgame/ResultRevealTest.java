/*
 * Times ResultDisplayHelper.showResult against the main looper's clock with plain views. Nothing
 * is written at first; after a second the animation view is visible, and after another second the
 * title, the coin gain and the starting gold appear. Two seconds after that the gold reaches the
 * total and the gain view is GONE. A second test checks that GameResultAvatarWithStateLayout shows
 * its badge for WIN and hides it for TIE.
 */
package com.yy.game.gamemodule.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.game.gamemodule.pkgame.gameresult.ResultDisplayHelper;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultAvatarWithStateLayout;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultRevealTest {

    @Test
    public void revenueIsRevealedNoSoonerThanOneSecondAndThenAddedToTheScore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SVGAImageView svga = new SVGAImageView(activity);
        TextView title = new TextView(activity);
        TextView gold = new TextView(activity);
        TextView coin = new TextView(activity);
        View bg = new View(activity);
        ResultDisplayHelper helper = new ResultDisplayHelper();
        // The start mark is what the reveal delay is measured from, so it is taken just before
        // showResult.
        helper.markStartTime();
        // After the views come title win, 0, gain 30 and total 130; the gold first ends in 100,
        // which is 130 minus 30, and later in 130.
        helper.showResult(svga, title, gold, coin, bg, "win", 0, 30, 130);
        // Right after the call the title is still empty, so no text is set synchronously.
        assertEquals("", title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, svga.getVisibility());
        // A second 1000 ms step brings the title, the +30 gain and the starting gold of 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("win", title.getText().toString());
        assertEquals("+30", coin.getText().toString());
        assertTrue(gold.getText().toString().endsWith(" 100"));

        // Two more seconds: the gold shows the full 130 and the gain view is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(gold.getText().toString().endsWith(" 130"));
        assertEquals(View.GONE, coin.getVisibility());
    }

    @Test
    public void onlyTheWinnerWearsTheBadge() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GameResultAvatarWithStateLayout avatar = new GameResultAvatarWithStateLayout(activity);
        // WIN shows the badge and TIE hides it again on the same layout, so setState also clears a
        // badge it showed before.
        avatar.setState(GameResultState.WIN);
        assertEquals(View.VISIBLE, avatar.findViewById(com.yy.game.R.id.cX).getVisibility());
        avatar.setState(GameResultState.TIE);
        assertEquals(View.GONE, avatar.findViewById(com.yy.game.R.id.cX).getVisibility());
    }
}
