package com.yy.game.module.gameinvite.panel.listener;

import com.yy.game.module.gameinvite.panel.item.ChannelItem;
import com.yy.game.module.gameinvite.panel.item.FriendItem;

/** What is picked in the invite panel. */
public interface InvitePanelListener {
    void onFriendSelected(FriendItem item);

    /**
     * InvitePanel never calls this, because it drops channel clicks.
     */
    void onChannelSelected(ChannelItem item);
}
