package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.casegame;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.im.ImMessageDBBean;
import com.yy.hiyo.relation.base.IRelationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The team window's invites from the start: the friends to invite, an IM invite and a share the mode center chose. */
@RunWith(RobolectricTestRunner.class)
public class TeamInviteTest {
    @Test
    public void theModeCentersFriendInviteIsSentByImOnceTheTeamIsMade() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        GameTeamMatchContext context = TeamMatchStartTest.teamMatch();
        FindFriend friend = new FindFriend();
        friend.uid = 42;
        ModeCenterAction invite = new ModeCenterAction(2);
        invite.setInviteFriendData(new InviteFriendData(friend));
        context.setExt(invite);
        String teamId = TeamMatchStartTest.madeTeam(context);

        List<ImMessageDBBean> stored = new java.util.concurrent.CopyOnWriteArrayList<>();
        TeamRoomTest.await(() -> {
            ServiceManagerProxy.getService(IDBService.class).boxForCurUser(ImMessageDBBean.class).getAll(stored::addAll);
            return !stored.isEmpty();
        });
        assertEquals(42, stored.get(0).toUserId);
        assertTrue(stored.get(0).content, stored.get(0).content.contains(teamId));
        assertEquals(1, invite.getInviteFriendData().inviteState);
    }

    @Test
    public void theModeCentersShareGoesThroughTheShareService() throws Exception {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        GameTeamMatchContext context = TeamMatchStartTest.teamMatch();
        ModeCenterAction share = new ModeCenterAction(1);
        share.setMode(2);
        context.setExt(share);
        TeamMatchStartTest.madeTeam(context);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theTeamWindowsFriendsAreTheUsersFriends() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(42, "Bob", "b.png"));
        IRelationService relations = ServiceManagerProxy.getService(IRelationService.class);
        relations.requestFollow(relations.getRelationLocal(42), 0, new com.yy.appbase.callback.ICommonCallback<Boolean>() {
            public void onSuccess(Boolean followed) {
            }
        });
        TeamMatchStartTest.madeTeam(TeamMatchStartTest.teamMatch());

        List<InviteFriendData> friends = ServiceManagerProxy.getService(casegame.class).getInviteContainer().friends;
        TeamRoomTest.await(() -> !friends.isEmpty());
        assertEquals(42, friends.get(0).mFriends.getUid());
        assertEquals("b.png", friends.get(0).mFriends.avatar);
    }
}
