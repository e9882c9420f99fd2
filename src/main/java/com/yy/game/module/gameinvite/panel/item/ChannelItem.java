package com.yy.game.module.gameinvite.panel.item;

import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;

/** A joined channel picked in the invite panel. */
public class ChannelItem {
    /**
     * Public and mutable; stays null until its creator sets it.
     */
    public JoinedChannelInfo channel;
}
