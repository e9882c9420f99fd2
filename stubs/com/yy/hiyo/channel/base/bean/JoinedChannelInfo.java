// Stand-in for the host app's channel bean (com.yy.hiyo.channel.base.bean): a voice room the user
// has joined.
package com.yy.hiyo.channel.base.bean;

public class JoinedChannelInfo {
    public String cid;
    public String name;
}
