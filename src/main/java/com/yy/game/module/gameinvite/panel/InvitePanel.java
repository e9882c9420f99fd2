/*
 * Each setter installs a fresh ItemClickListener on the share panel. A friend row's click is
 * turned into a panel FriendItem that wraps the row's InviteFriendData, and channel clicks are
 * dropped.
 */
package com.yy.game.module.gameinvite.panel;

import android.content.Context;

import com.yy.game.module.gameinvite.panel.item.FriendItem;
import com.yy.game.module.gameinvite.panel.listener.InvitePanelListener;
import com.yy.game.module.gameinvite.panel.listener.OnInviteItemClickListener;
import com.yy.game.module.gameinvite.share.GameSharePanel;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.ui.ItemClickListener;

/**
 * The invite panel of a team game: the share panel's friend list, whose row clicks go to the
 * panel's listener as the picked friend.
 */
public class InvitePanel extends GameSharePanel {
    public InvitePanel(Context context, boolean isSide, String gameId) {
        super(context, isSide, gameId);
    }

    public void setOnItemClickListener(final OnInviteItemClickListener listener) {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onFriendClick(FriendInvite bean) {
                // The row must be a share.model.FriendItem, or the cast throws ClassCastException.
                // Its data is passed on as it is, even when null.
                listener.onFriendItemClick(new FriendItem(((com.yy.game.module.gameinvite.share.model.FriendItem) bean).data));
            }

            @Override
            public void onChannelClick(ChannelInvite data) {
            }
        });
    }

    /**
     * Uses the same conversion as setOnItemClickListener but delivers through onFriendSelected;
     * onChannelSelected is never called from here.
     */
    public void setListener(final InvitePanelListener listener) {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onFriendClick(FriendInvite bean) {
                listener.onFriendSelected(new FriendItem(((com.yy.game.module.gameinvite.share.model.FriendItem) bean).data));
            }

            @Override
            public void onChannelClick(ChannelInvite data) {
            }
        });
    }
}
