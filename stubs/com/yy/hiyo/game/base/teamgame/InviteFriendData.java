// Stand-in for the host app's team-game beans (com.yy.hiyo.game.base.teamgame): a friend offered
// for a team invite.
package com.yy.hiyo.game.base.teamgame;

import com.yy.appbase.kvo.FindFriend;

public class InviteFriendData extends com.yy.base.event.kvo.KvoSource {
    public FindFriend friend;
}
