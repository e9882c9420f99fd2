/*
 * Tests that InviteRowAdapter turns four mode entries into four row views in order. The entries
 * are a share icon, two friends that differ only in inGame, and a mode id shown as text. The
 * RecyclerView is measured and laid out by hand so its children exist. The main looper is then
 * idled so that posted work finishes before the checks.
 */
package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.kvo.FindFriend;
import com.yy.base.env.RuntimeContext;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.InviteRowAdapter;
import com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry;
import com.yy.game.gamemodule.teamgame.modecenter.model.InviteEntry;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeIdEntry;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The friends/share row of a mode card: share icons, friends with their status, a count. */
@RunWith(RobolectricTestRunner.class)
public class ModeCenterRowTest {

    @Test
    public void theRowShowsAShareIconFriendsByStatusAndTheCount() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        RecyclerView row = new RecyclerView(activity);
        // Horizontal, so the entries form one row.
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        InviteRowAdapter adapter = new InviteRowAdapter();
        row.setAdapter(adapter);
        activity.setContentView(row);
        FindFriend playing = new FindFriend();
        // inGame is the only field that differs from the second friend, so the background checks
        // on children 1 and 2 show the status.
        playing.inGame = true;
        playing.avatar = "http://127.0.0.1:1/a";
        FindFriend away = new FindFriend();
        away.avatar = "http://127.0.0.1:1/b";
        adapter.setItems(Arrays.<ModeEntry>asList(new IconEntry(1), new InviteEntry(new InviteFriendData(playing)),
                new InviteEntry(new InviteFriendData(away)), new ModeIdEntry(5)));
        // Measuring and laying out make the RecyclerView create and bind its children; without
        // these calls getChildCount would stay 0.
        row.measure(1000, 200);
        row.layout(0, 0, 1000, 200);
        shadowOf(Looper.getMainLooper()).idle();

        // One child per entry, in the order given to setItems.
        assertEquals(4, row.getChildCount());
        assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
        // The in-game friend's R.id.iv has a background, while the other friend's has none.
        assertNotNull(row.getChildAt(1).findViewById(R.id.iv).getBackground());
        assertNotNull(((ImageView) row.getChildAt(1).findViewById(R.id.bb)).getDrawable());
        assertNull(row.getChildAt(2).findViewById(R.id.iv).getBackground());
        // The mode id entry shows its number as text: 5 becomes "5".
        assertEquals("5", ((TextView) row.getChildAt(3)).getText().toString());
    }
}
