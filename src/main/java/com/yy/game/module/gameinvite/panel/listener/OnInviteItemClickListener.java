/*
 * Row-click callbacks of the invite panel. InvitePanel.setOnItemClickListener forwards friend rows
 * to onFriendItemClick as converted FriendItems.
 */
package com.yy.game.module.gameinvite.panel.listener;

import com.yy.game.module.gameinvite.panel.item.FriendItem;
import com.yy.game.module.gameinvite.panel.item.ShareItem;

/** Row clicks of the invite panel. */
public interface OnInviteItemClickListener {
    void onFriendItemClick(FriendItem item);

    void onShareItemClick(ShareItem item);
}
