// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): a friend in an invite
// list.
package com.yy.hiyo.game.base.teamgame;

public class InviteFriendItem extends InviteItem {
    public final InviteFriendData data;

    public InviteFriendItem(InviteFriendData data) {
        this.data = data;
    }
}
