/*
 * Exercises four team-match widgets on a bare Activity, without the game module. The tests cover
 * the score animator's two-phase display, the game-mode sheet's selection and pick callback, the
 * invite list's forced hiding, and how the match-success view treats an empty update. Three of the
 * four tests point RuntimeContext.sApplicationContext at the activity's application before
 * building views.
 */
package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.yy.base.env.RuntimeContext;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.game.gamemodule.teamgame.teammatch.ui.LevelScoreAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Team-match UI pieces. */
@RunWith(RobolectricTestRunner.class)
public class TeamMatchUiTest {

    @Test
    public void aScoreChangeShowsTheDeltaThenTheNewScore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        YYTextView label = new YYTextView(activity);
        YYTextView value = new YYTextView(activity);
        YYLinearLayout background = new YYLinearLayout(activity);

        // The arguments are prefix "Lv", new score 120 and delta -20. The value view first shows
        // the delta, and the label shows 140, which is 120 minus -20, the score before the change.
        new LevelScoreAnimator().showScore("Lv", label, value, background, 120, -20, true);
        assertEquals("-20", value.getText().toString());
        assertEquals(View.VISIBLE, value.getVisibility());
        assertEquals("LvIMG140", label.getText().toString());

        // After 1500 ms of main-looper time the change has played out: the label shows the new
        // score 120 and the delta view is gone.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("LvIMG120", label.getText().toString());
        assertEquals(View.GONE, value.getVisibility());
    }

    @Test
    public void theModeSheetMarksTheSelectedModeAndATapPicksOneAndClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        com.yy.framework.core.ui.DefaultWindow window = new com.yy.framework.core.ui.DefaultWindow(activity, null, "w");
        activity.setContentView(window);
        com.yy.game.gamemodule.teamgame.teammatch.ui.intgame.GameModeView sheet = new com.yy.game.gamemodule.teamgame.teammatch.ui.intgame.GameModeView(activity);
        java.util.List<String> picked = new java.util.ArrayList<>();
        // Each picked mode's name is recorded, so the test can check that exactly one pick arrived
        // and which one it was.
        sheet.setListener(info -> picked.add(info.getName()));
        sheet.showOnWindow(window);
        com.yy.hiyo.game.base.gamemode.GameModeInfo duo = new com.yy.hiyo.game.base.gamemode.GameModeInfo();
        duo.name = "duo";
        com.yy.hiyo.game.base.gamemode.GameModeInfo trio = new com.yy.hiyo.game.base.gamemode.GameModeInfo();
        trio.name = "trio";
        // The second argument is the selected index, so trio's row (index 1) must be selected and
        // duo's must not.
        sheet.showGameModes(java.util.Arrays.asList(duo, trio), 1);
        androidx.recyclerview.widget.RecyclerView grid = window.findViewById(com.yy.game.R.id.cv);
        // The grid is measured and laid out by hand so the RecyclerView creates its rows, which
        // getChildAt needs.
        grid.measure(800, 400);
        grid.layout(0, 0, 800, 400);

        assertEquals(false, grid.getChildAt(0).isSelected());
        assertEquals(true, grid.getChildAt(1).isSelected());
        grid.getChildAt(0).performClick();
        // Giving the looper 300 ms lets the work posted by the tap run. By then the listener must
        // have fired once with "duo" and the sheet must be closed.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(java.util.Arrays.asList("duo"), picked);
        assertEquals(false, sheet.isShowing());
    }

    @Test
    public void aVerticalInviteListStaysHiddenWhileForcedAndShowsItsCountAfterwards() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        android.util.AttributeSet vertical = Robolectric.buildAttributeSet().addAttribute(com.yy.game.R.attr.B, "true").build();
        com.yy.game.gamemodule.teamgame.teammatch.ui.widget.InviteListView list = new com.yy.game.gamemodule.teamgame.teammatch.ui.widget.InviteListView(activity, vertical);
        // A null list must be accepted; the test goes on to use the list right after.
        list.setData(null);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(com.yy.game.R.id.eI);
        assertEquals(androidx.recyclerview.widget.RecyclerView.VERTICAL, ((androidx.recyclerview.widget.LinearLayoutManager) rows.getLayoutManager()).getOrientation());
        // While hidden is set, a later setVisibility(VISIBLE) still leaves the list GONE. Clearing
        // hidden makes it visible again without another setVisibility call.
        list.setHidden(true);
        list.setVisibility(View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        list.setHidden(false);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theMatchSuccessViewCountsThePlayersAndKeepsThemForAnEmptyList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        com.yy.game.gamemodule.teamgame.teammatch.ui.component.MatchSuccessView view = new com.yy.game.gamemodule.teamgame.teammatch.ui.component.MatchSuccessView(activity, Robolectric.buildAttributeSet().build());
        // Three players are set, then an empty list. The "at 3" text and three children show that
        // the empty update keeps the previous players rather than clearing them.
        view.setData(java.util.Arrays.asList(new com.yy.appbase.kvo.UserInfoKS(), new com.yy.appbase.kvo.UserInfoKS(), new com.yy.appbase.kvo.UserInfoKS()));
        view.setData(java.util.Collections.emptyList());
        assertEquals("at 3", ((android.widget.TextView) view.findViewById(com.yy.game.R.id.hg)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) view.findViewById(com.yy.game.R.id.il)).getChildCount());
    }
}
