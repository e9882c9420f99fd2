// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): clicks on an invite
// list: a friend, a share platform, or the in-app friends entry.
package com.yy.hiyo.game.base.teamgame;

public interface IInviteCallback {
    void onInviteClick(InviteFriendData data);

    void onSharePlatformClick(int platform);

    void onHagoClick();
}
