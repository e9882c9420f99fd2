package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.yy.base.env.RuntimeContext;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame_2;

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

        new ifgame_2().dogame("Lv", label, value, background, 120, -20, true);
        assertEquals("-20", value.getText().toString());
        assertEquals(View.VISIBLE, value.getVisibility());
        assertEquals("LvIMG140", label.getText().toString());

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("LvIMG120", label.getText().toString());
        assertEquals(View.GONE, value.getVisibility());
    }
}
