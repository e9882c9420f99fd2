/*
 * Joined-channel record extended with a plugin descriptor, which stays null until assigned and
 * then drives channel sorting and the game tag shown in the row.
 */
package com.yy.game.module.gameinvite.share.bean;

import biz.PluginInfo;

import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;

public class ChannelInfo extends JoinedChannelInfo {
    public ChannelInfo(MyJoinChannelItem myJoinChannelItem) {
        super(myJoinChannelItem);
    }

    public PluginInfo plugin = null;
}
