/*
 * Channel invite row data that orders invites by plugin type and reports whether the channel's
 * plugin is type 1, the only type given the stateful status button.
 */
package com.yy.game.module.gameinvite.share.bean;

public class ChannelInvite extends GameInviteBase implements Comparable {

    public ChannelInvite(ChannelInfo channelInfo) {
        channel = channelInfo;
    }


    public ChannelInfo channel;

    /**
     * Returns this plugin type minus the other's: types 1 and 3 give -2, so type 1 sorts first. A
     * null invite, channel or plugin on either side yields 0, so the pair counts as equal.
     */
    public int compareChannel(ChannelInvite channelInvite) {
        if (channelInvite == null) {
            return 0;
        }
        if (channelInvite.channel == null) {
            return 0;
        }
        if (channel == null) {
            return 0;
        }
        if (channelInvite.channel.plugin == null) {
            return 0;
        }
        if (channel.plugin == null) {
            return 0;
        }
        return channel.plugin.type - channelInvite.channel.plugin.type;
    }

    public boolean isDefaultType() {
        if (channel == null) {
            return false;
        }
        if (channel.plugin == null) {
            return false;
        }
        return channel.plugin.type == 1;
    }

    /**
     * The argument must be a ChannelInvite, otherwise the cast throws.
     */
    @Override
    public int compareTo(Object o) {
        return compareChannel((ChannelInvite) o);
    }
}
