/*
 * Mode-list entry of invite type that carries one InviteFriendData, given at construction and
 * returned as is.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.game.base.teamgame.InviteFriendData;

public class InviteEntry extends ModeEntry  {

    InviteFriendData inviteFriendData;

    public InviteEntry(InviteFriendData inviteFriendData) {
        this.inviteFriendData = inviteFriendData;
    }

    @Override
    public int getType() {
        return TYPE_INVITE;
    }

    public InviteFriendData getInviteFriendData() {
        return inviteFriendData;
    }
}
