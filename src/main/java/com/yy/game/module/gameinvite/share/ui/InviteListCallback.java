/*
 * Declares four notifications: an updated friend invite list, an updated channel invite list, a
 * range update given a type and count, and clearing.
 */
package com.yy.game.module.gameinvite.share.ui;

import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;

import java.util.List;

public interface InviteListCallback {
    void onFriendsUpdated(List<FriendInvite> friendInvites);

    void onChannelsUpdated(List<ChannelInvite> channelInvites);

    void onRangeUpdated(int type, int count);

    void onCleared();

}
