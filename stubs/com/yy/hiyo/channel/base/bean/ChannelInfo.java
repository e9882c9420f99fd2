// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.bean): a voice room's base
// info.
package com.yy.hiyo.channel.base.bean;

public class ChannelInfo {
    public String channelId;
    public long cvid;
    public String name;
    public long ownerUid;
}
