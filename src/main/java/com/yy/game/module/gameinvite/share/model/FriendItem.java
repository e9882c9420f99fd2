package com.yy.game.module.gameinvite.share.model;

import com.yy.appbase.kvo.FindFriend;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/** A friend row of the share panel: the present FriendInvite row, with its invite state and data under the panel's names. */
public class FriendItem extends FriendInvite {
    /**
     * Final and created with the row, so anyone holding this status always sees this row's state.
     */
    public final InviteStatus inviteStatus = new InviteStatus();
    /**
     * Null until a caller assigns it; nothing here sets it.
     */
    public InviteFriendData data;

    public FriendItem(FindFriend friend) {
        super(friend);
    }

    public class InviteStatus {
        // An invite of the team's container waits for its answer until it times out.
        public void setInvited() {
            state.markWaiting();
        }

        public void setNotInvited() {
            state.reset();
        }
    }
}
