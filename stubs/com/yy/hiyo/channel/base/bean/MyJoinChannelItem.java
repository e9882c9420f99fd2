// Stand-in for the host app's channel beans (com.yy.hiyo.channel.base.bean): a channel the user
// has joined, as the channel list gives it.
package com.yy.hiyo.channel.base.bean;

public class MyJoinChannelItem {
    public String cid;
    public String name;
    public String avatar;
    public long ownerUid;
    /** Who made the channel, e.g. "hago.indiegame" for a channel of an indie game. */
    public String source;
}
