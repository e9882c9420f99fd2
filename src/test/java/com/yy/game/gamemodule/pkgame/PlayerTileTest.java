/*
 * Builds a GameResultAvatarView on a GameActivity and attaches a ResultPanelCallback that records
 * only follow, avatar and coin clicks. It checks that an avatar click carries the bound user's
 * uid. After setCoinInfo the gain text reads +30. Once the animation ends the coin count matches
 * the coins_game_coins setting rather than the 130 given to setCoinInfo.
 */
package com.yy.game.gamemodule.pkgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.ResultPanelCallback;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultAvatarView;
import com.yy.base.utils.SettingFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A player's tile on the result page: avatar click, coin count up to the coin service's value. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTileTest {

    @Test
    public void theTileReportsTheAvatarClickAndCountsTheCoinsUpToTheService() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // Set before the tile is built; 150 differs from the 130 passed later, so the final text
        // shows which value the count ends on.
        SettingFlags.setLongValue("coins_game_coins", 150);
        List<String> calls = new ArrayList<>();
        GameResultAvatarView tile = new GameResultAvatarView(activity);
        tile.setCallback(new ResultPanelCallback() {
            public void showPanel(ViewGroup parent, int panelPos) { }
            public void dismissPanel() { }
            public void onPanelShown() { }
            public void onCountdown(long countdown) { }
            public void onFollowClick() { calls.add("follow"); }
            public void onAvatarClick(long uid) { calls.add("avatar " + uid); }
            public void onCoinClick() { calls.add("coin"); }
            public void showScoreAnimation(GameResultAvatarView view, int score) { }
        });
        UserInfoBean user = new UserInfoBean();
        user.uid = 9;
        user.nick = "Bo";
        tile.setUserInfo(user);
        // Clicking this view reports exactly one call, avatar with uid 9.
        tile.findViewById(R.id.au).performClick();
        assertEquals(List.of("avatar 9"), calls);

        // Arguments 100, 130, 30 and true; the gain text reads +30 as soon as this returns.
        tile.setCoinInfo(100, 130, 30, true);
        assertEquals("+30", ((TextView) tile.findViewById(R.id.ha)).getText().toString());
        tile.playCoinAnimation(true);
        // 1100 ms on the main looper lets the count-up finish, and it stops at 150 from the
        // setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("150", ((TextView) tile.findViewById(R.id.hc)).getText().toString());
    }
}
