/*
 * Tests the invites a team match sends once its team is made. A ModeCenterAction set as the
 * context's ext chooses the path. Action 2 with friend data stores an IM message to that friend
 * carrying the team id. Action 1 opens an Android share chooser. The last test follows uid 42,
 * opens the team window's invite panel, lays it out by hand and clicks in the friend's row.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.TestSupport.await;
import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.im.ImMessageDBBean;
import com.yy.hiyo.relation.base.IRelationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The team window's invites from the start: a friend picked in its invite panel, and the invite or share the mode center chose. */
@RunWith(RobolectricTestRunner.class)
public class TeamInviteTest {
    @Test
    public void theModeCentersFriendInviteIsSentByImOnceTheTeamIsMade() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        GameTeamMatchContext context = TeamMatchStartTest.teamMatch();
        FindFriend friend = new FindFriend();
        friend.uid = 42;
        // Action 2 carries friend data, so the invite to uid 42 goes out by IM once the team
        // exists.
        ModeCenterAction invite = new ModeCenterAction(2);
        invite.setInviteFriendData(new InviteFriendData(friend));
        context.setExt(invite);
        // madeTeam returns the team id that the stored message must contain.
        String teamId = TeamMatchStartTest.madeTeam(context);

        List<ImMessageDBBean> stored = storedImMessages();
        assertEquals(42, stored.get(0).toUserId);
        assertTrue(stored.get(0).content, stored.get(0).content.contains(teamId));
        // The friend data's inviteState must be 1 after the invite.
        assertEquals(1, invite.getInviteFriendData().inviteState);
    }

    @Test
    public void theModeCentersShareGoesThroughTheShareService() throws Exception {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        GameTeamMatchContext context = TeamMatchStartTest.teamMatch();
        // Action 1 with mode 2 takes the share path instead of an IM invite.
        ModeCenterAction share = new ModeCenterAction(1);
        share.setMode(2);
        context.setExt(share);
        TeamMatchStartTest.madeTeam(context);

        // The share must reach the system as an ACTION_CHOOSER intent wrapping an ACTION_SEND
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aFriendPickedInTheTeamWindowsInvitePanelIsInvitedByIm() throws Exception {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(42, "Bob", "b.png"));
        IRelationService relations = ServiceManagerProxy.getService(IRelationService.class);
        // Follows uid 42 and ignores the callback result; the panel list below is expected to hold
        // exactly one friend.
        relations.requestFollow(relations.getRelationLocal(42), 0, new com.yy.appbase.callback.ICommonCallback<Boolean>() {
            public void onSuccess(Boolean followed) {
            }
        });
        String teamId = TeamMatchStartTest.madeTeam(TeamMatchStartTest.teamMatch());
        TeamMatchWindow window = (TeamMatchWindow) env.getWindowManager().getCurrentWindow();
        // After this click and an idle, the newest child of the panel layer is taken as the invite
        // panel.
        window.findViewById(R.id.team_match_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panels = window.getPanelLayer();
        View panel = panels.getChildAt(panels.getChildCount() - 1);
        // Exact 1080 by 1920 specs give the panel and its RecyclerView a real size.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        RecyclerView friends = find(panel, RecyclerView.class);
        // The list is filled later, so await polls for one item before the list is laid out.
        await(() -> friends.getAdapter().getItemCount() == 1);
        // A second layout after the data arrives creates the row views read below.
        friends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        friends.layout(0, 0, 1080, 1000);
        assertEquals("Bob", ((TextView) friends.getChildAt(0).findViewById(R.id.hD)).getText().toString());

        // A click on R.id.hr in the first row must store an IM message to uid 42 carrying the team
        // id.
        friends.getChildAt(0).findViewById(R.id.hr).performClick();
        List<ImMessageDBBean> stored = storedImMessages();
        assertEquals(42, stored.get(0).toUserId);
        assertTrue(stored.get(0).content, stored.get(0).content.contains(teamId));
    }

    /** The IM messages the IM stand-in stored, once there is one. */
    private static List<ImMessageDBBean> storedImMessages() throws InterruptedException {
        // Each poll calls getAll again and adds what it returns; the list is returned once it is
        // non-empty.
        List<ImMessageDBBean> stored = new java.util.concurrent.CopyOnWriteArrayList<>();
        await(() -> {
            ServiceManagerProxy.getService(IDBService.class).boxForCurUser(ImMessageDBBean.class).getAll(stored::addAll);
            return !stored.isEmpty();
        });
        return stored;
    }
}
