/*
 * Builds a ModeCenterView on a bare activity and pushes it onto a WindowStack. It then feeds the
 * view two modes and an invite bundle whose friend container is filled afterwards. A recording
 * ModeCenterCallbacks checks, in order, the card callbacks fired when the modes are shown and the
 * click callbacks fired from the invite rows.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.kvo.FindFriend;
import com.yy.base.env.RuntimeContext;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterCallbacks;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterView;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.InviteShareBundle;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mode-center page: one card per mode and the invite row of online friends and share entrances. */
@RunWith(RobolectricTestRunner.class)
public class ModeCenterPageTest {

    @Test
    public void thePageListsTheModesAndInvitesAtMostSixOnlineFriendsThenTheShareEntrances() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RuntimeContext.sApplicationContext = activity.getApplication();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<String> heard = new ArrayList<>();
        // Each callback appends a tagged string, so the order of heard is the order the view
        // called them; the window hooks are not recorded.
        ModeCenterCallbacks callbacks = new ModeCenterCallbacks() {
            public void onFirstCardClick() { heard.add("first"); }
            public void onSecondCardClick() { heard.add("second"); }
            public void onInviteFriendClick(InviteFriendData data) { heard.add("invite " + data.mFriends.nick); }
            public void onSharePlatformSelected(int type) { heard.add("share " + type); }
            public void onCardAdded(GameModeItem data) { heard.add("card " + data.getType()); }
            public void onHagoClick() { heard.add("hago"); }
            public void onInviteEntryClick(ModeItem data) { heard.add("entry " + data.getType()); }
            public void onWindowAttach(AbstractWindow window) { }
            public void onWindowShown(AbstractWindow window) { }
            public void onWindowHidden(AbstractWindow window) { }
            public void onWindowDetach(AbstractWindow window) { }
        };
        ModeCenterView view = new ModeCenterView(activity, callbacks, "ModeCenterWindow");
        new WindowStack(root).pushWindow(view, false);
        GameModeInfo single = new GameModeInfo();
        // single reports card type 2 and the default-constructed second mode reports 1, which
        // gives the "card 2", "card 1" order expected below.
        single.cardType = 2;
        InviteShareBundle bundle = new InviteShareBundle();
        bundle.setContainer(new TeamInviteServicesController.InviteFriendContainer());
        GameShareConfig share = new GameShareConfig();
        share.shareType = Arrays.asList("Line", "vk");
        bundle.setShareConfig(share);
        view.showGameModes(Arrays.asList(single, new GameModeInfo()), bundle);
        List<FindFriend> friends = new ArrayList<>();
        // Eight friends, f0 to f7, with f3 offline, leave seven online.
        for (int i = 0; i < 8; i++) {
            FindFriend friend = new FindFriend();
            friend.nick = "f" + i;
            friend.online = i != 3;
            friends.add(friend);
        }
        // Friends are set after showGameModes, so the view must pick up the container's later
        // contents; the looper is drained before checking.
        bundle.getContainer().setFriends(friends);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView invites = view.findViewById(R.id.eI);
        // A wide measure lets all nine rows be laid out as children, so getChildAt can reach
        // position 8.
        invites.measure(2000, 400);
        invites.layout(0, 0, 2000, 400);

        assertEquals(Arrays.asList("card 2", "card 1"), heard);
        // The two modes give three items in that card list.
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.eJ)).getAdapter().getItemCount());
        // Nine rows: the first six online friends (f0, f1, f2, f4, f5, f6), then the row at
        // position 6 whose text carries the online count 7, then two more rows.
        assertEquals(9, invites.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.cL, 7), ((TextView) ((android.view.ViewGroup) invites.getChildAt(6)).getChildAt(1)).getText().toString());
        // Child 4 is f5, not f4, because the offline f3 is skipped. Child 6 must report
        // onHagoClick and child 8 a share type of 5.
        invites.getChildAt(4).performClick();
        invites.getChildAt(6).performClick();
        invites.getChildAt(8).performClick();
        // subList starts at index 2 to skip the two card entries recorded when the modes were
        // shown.
        assertEquals(Arrays.asList("invite f5", "hago", "share 5"), heard.subList(2, 5));
    }
}
