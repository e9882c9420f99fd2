/*
 * Friend invite row data: the friend shown in the list plus invite data, which the constructor
 * leaves null for callers to fill.
 */
package com.yy.game.module.gameinvite.share.bean;

import com.yy.appbase.kvo.FindFriend;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

public class FriendInvite extends GameInviteBase {

    public InviteFriendData inviteData;

    public FriendInvite(FindFriend friend) {
        findFriend = friend;
    }

    /**
     * 好友对象
     */
    public FindFriend findFriend;

}
