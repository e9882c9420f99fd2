package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.casegame;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.IGameTeamInviteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The team invite service from the start: an IM invite to a friend for a team room. */
@RunWith(RobolectricTestRunner.class)
public class TeamInviteTest {
    @Test
    public void invitingAFriendSendsAnImInviteAndMarksTheFriendPending() {
        Robolectric.setupActivity(GameActivity.class);
        casegame invites = ServiceManagerProxy.getService(casegame.class);
        List<String> sent = new ArrayList<>();
        IGameTeamInviteService im = (gid, teamId, tpl, uid) -> sent.add(gid + "/" + teamId + "/" + tpl + "/" + uid);
        FindFriend friend = new FindFriend();
        friend.uid = 42;
        InviteFriendData data = new InviteFriendData(friend);
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").teamTemplate(3).build();

        invites.inviteFriend(im, "team1", game, data);

        assertEquals("[g1/team1/3/42]", sent.toString());
        assertNotEquals(0, data.inviteState);
    }
}
