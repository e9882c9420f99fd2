/*
 * Receives taps on a row's status button; friend rows and channel rows call separate methods.
 */
package com.yy.game.module.gameinvite.share.ui;

import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;

public interface ItemClickListener {

    void onFriendClick(FriendInvite bean);

    void onChannelClick(ChannelInvite data);
}
