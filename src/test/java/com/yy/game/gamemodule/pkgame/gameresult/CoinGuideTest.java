/*
 * Tests when CoinGuideManager shows the coin-campaign guide after a gold game. It also checks that
 * the caller's completion callback runs exactly once per showGuideIfNeeded call, whether the
 * dialog is closed, a campaign row is tapped, or no guide is shown. Campaigns arrive through
 * CoinActivitiesCallback.onSuccess and the user's balance through the coins_game_coins setting,
 * both set before the manager is asked.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.game.GameActivity;
import com.yy.game.gamemodule.pkgame.gameresult.coin.CoinActivitiesCallback;
import com.yy.game.gamemodule.pkgame.gameresult.coin.CoinGuideManager;
import com.yy.hiyo.coins.base.CoinActivityInfo;
import com.yy.base.utils.SettingFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The coin-campaign guide after a gold game. */
@RunWith(RobolectricTestRunner.class)
public class CoinGuideTest {

    @Test
    public void richUserSeesTheGuideOncePerDayAndClosingItFinishesTheStep() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // 2500 coins is the balance these tests treat as enough for the guide; the poor-user test
        // never sets it.
        SettingFlags.setLongValue("coins_game_coins", 2500);
        CoinActivityInfo campaign = new CoinActivityInfo();
        campaign.activityName = "camp";
        new CoinActivitiesCallback().onSuccess(List.of(campaign));
        // A one-element array lets the lambda count how often the step finishes.
        int[] done = {0};

        CoinGuideManager.INSTANCE.showGuideIfNeeded(true, activity.getEnvironment().getDialogLinkManager(), () -> done[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The step is not finished while the dialog is open; it finishes only when R.id.bg is
        // clicked.
        assertEquals(0, done[0]);
        dialog.findViewById(com.yy.game.R.id.bg).performClick();
        assertEquals(1, done[0]);

        // A second call on the same day must not open a new dialog: the latest dialog stays the
        // first one. The callback still runs after the looper drains, so the caller's flow
        // continues.
        CoinGuideManager.INSTANCE.showGuideIfNeeded(true, activity.getEnvironment().getDialogLinkManager(), () -> done[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, done[0]);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingAnActivityClosesTheGuideAndFinishesTheStep() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        SettingFlags.setLongValue("coins_game_coins", 2500);
        CoinActivityInfo campaign = new CoinActivityInfo();
        campaign.jumpUrl = "https://example.com/camp";
        new CoinActivitiesCallback().onSuccess(List.of(campaign));
        int[] done = {0};
        CoinGuideManager.INSTANCE.showGuideIfNeeded(true, activity.getEnvironment().getDialogLinkManager(), () -> done[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Draining the looper lets the RecyclerView lay out its rows before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(com.yy.game.R.id.ez);
        // Tapping a campaign row with a jumpUrl should dismiss the dialog and finish the step
        // once.
        list.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, done[0]);
    }

    @Test
    public void poorUserGoesOnWithoutTheGuide() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        new CoinActivitiesCallback().onSuccess(List.of(new CoinActivityInfo()));
        int[] done = {0};
        // With no balance set, the step finishes at once, without the looper being drained.
        CoinGuideManager.INSTANCE.showGuideIfNeeded(true, activity.getEnvironment().getDialogLinkManager(), () -> done[0]++);
        assertEquals(1, done[0]);
    }
}
