// Stand-in for the host app's channel bean (com.yy.hiyo.channel.base.bean): a voice room the user
// has joined: its id, name, picture and owner.
package com.yy.hiyo.channel.base.bean;

public class JoinedChannelInfo {
    public String cid;
    public String name;
    public String avatar;
    public long ownerUid;
    public int gender;

    public JoinedChannelInfo() {
    }

    public JoinedChannelInfo(MyJoinChannelItem item) {
        cid = item.cid;
        name = item.name;
        avatar = item.avatar;
        ownerUid = item.ownerUid;
    }
}
