// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): a friend who can be
// invited, with the state of the invite (observable "inviteState") and when it was sent.
package com.yy.hiyo.game.base.teamgame;

import com.yy.appbase.kvo.FindFriend;
import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;

public class InviteFriendData extends KvoSource {
    public final FindFriend mFriends;
    @KvoFieldAnnotation(name = "inviteState")
    public int inviteState;
    public long inviteTs;

    public InviteFriendData(FindFriend friend) {
        mFriends = friend;
    }
}
