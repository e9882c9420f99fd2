package com.yy.game.module.gameinvite.share.model;

import com.yy.game.module.gameinvite.share.bean.ChannelInfo;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;

/** A room row of the share panel: the present ChannelInvite row. */
public class RoomItem extends ChannelInvite {
    /**
     * Adds no state; the channel goes straight to ChannelInvite.
     */
    public RoomItem(ChannelInfo channel) {
        super(channel);
    }
}
