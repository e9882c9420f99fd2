package com.yy.game.module.gameinvite.panel.item;

import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/** A friend picked in the invite panel. */
public class FriendItem {
    /**
     * Fixed at construction, with no null check on the friend.
     */
    public final InviteFriendData friend;

    public FriendItem(InviteFriendData friend) {
        this.friend = friend;
    }
}
