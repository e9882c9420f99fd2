/*
 * Checks two result-page views built directly on a bare Activity: GameResultScoreLayout's texts
 * and colours after bindScores, and GameResultGalleryLayout's page counter and nick after
 * bindUserInfo.
 */
package com.yy.game.gamemodule.pkgame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultGalleryLayout;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultScoreLayout;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pieces of the "meet the opponent" result page: scores and the opponent's gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPageTest {

    @Test
    public void theWinnersScoreIsHighlighted() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GameResultScoreLayout scores = new GameResultScoreLayout(activity);
        // The state decides which text gets the other colour: with LOSE the second view takes
        // 0xFFFFC102 even though its score 3 is below 7, and the first stays 0xFFFFFFFF.
        scores.bindScores(7, 3, GameResultState.LOSE);
        TextView mine = scores.findViewById(R.id.dt);
        TextView theirs = scores.findViewById(R.id.dm);
        assertEquals("7", mine.getText().toString());
        assertEquals(0xFFFFFFFF, mine.getCurrentTextColor());
        assertEquals(0xFFFFC102, theirs.getCurrentTextColor());
    }

    @Test
    public void theGalleryPagesThroughAvatarAndAlbumWithACounter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GameResultGalleryLayout gallery = new GameResultGalleryLayout(activity);
        UserInfoBean other = new UserInfoBean();
        other.nick = "Ann";
        other.avatar = "a.png";
        // One avatar plus two album entries make three pages, so the counter on the first page
        // reads 1/3.
        other.album = List.of("b.png", "c.png");
        gallery.bindUserInfo(other);
        TextView counter = gallery.findViewById(R.id.di);
        assertEquals("1/3", counter.getText().toString());
        assertEquals("Ann", ((TextView) gallery.findViewById(R.id.dv)).getText().toString());

        // Binding again with a null album leaves only the avatar, and the counter the test already
        // holds is then GONE rather than showing 1/1.
        other.album = null;
        gallery.bindUserInfo(other);
        assertEquals(View.GONE, counter.getVisibility());
    }
}
