/*
 * Checks ModeCardAdapter on its own RecyclerView with four items: a text title, a multi-mode card,
 * a single-mode card and a share entry. It asserts each row's text or tag, the share row's item
 * count, and that only card taps reach the click listener, which gets the item object itself.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.env.RuntimeContext;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.ModeCardAdapter;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mode center's card list: a title, mode cards with their tags, the share row; a card tap. */
@RunWith(RobolectricTestRunner.class)
public class ModeCardsTest {

    /**
     * Builds a mode with only name and status set; every other field keeps GameModeInfo's
     * defaults.
     */
    private static GameModeInfo mode(String name, int status) {
        GameModeInfo info = new GameModeInfo();
        info.name = name;
        info.status = status;
        return info;
    }

    @Test
    public void cardsShowTheirTagsTheShareRowItsPlatformsAndATapComesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        ModeCardAdapter adapter = new ModeCardAdapter();
        adapter.attachTo(list);
        List<ModeItem> tapped = new ArrayList<>();
        adapter.setOnCardClickListener(tapped::add);
        MultiModeItem multi = new MultiModeItem(mode("duo", 1));
        ShareEntry share = new ShareEntry();
        share.container = new TeamInviteServicesController.InviteFriendContainer();
        share.shareConfig = new GameShareConfig();
        share.shareConfig.shareType = Arrays.asList("Facebook", "Twitter", "vk");
        adapter.setItems(Arrays.asList(new TextEntry("modes"), multi, new SingleModeItem(mode("solo", 3)), share));
        // The list is laid out, the main looper is drained, then it is laid out again, so rows
        // bound or changed by posted work are present as children before the asserts.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);

        assertEquals("modes", ((TextView) list.getChildAt(0)).getText().toString());
        TextView multiTag = list.getChildAt(1).findViewById(R.id.dB);
        assertEquals(activity.getString(R.string.w), multiTag.getText().toString());
        assertEquals(activity.getString(R.string.x), ((TextView) list.getChildAt(2).findViewById(R.id.dB)).getText().toString());
        RecyclerView shareRow = list.getChildAt(3).findViewById(R.id.aJ);
        // Three share types are configured, and the share row must show two items.
        assertEquals(2, shareRow.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        assertSame(multi, tapped.get(0));
        // Tapping the title row adds nothing, so tapped keeps its single entry, the multi card
        // itself. The card's tag stays visible after its tap.
        list.getChildAt(0).performClick();
        assertEquals(1, tapped.size());
        assertEquals(View.VISIBLE, multiTag.getVisibility());
    }
}
