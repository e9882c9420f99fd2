// Stand-in for the host app's channel beans (com.yy.hiyo.channel.base.bean): a joined channel's
// id, name, picture and owner.
package com.yy.hiyo.channel.base.bean;

public class JoinedChannelInfo {
    public String cid;
    public String name;
    public String avatar;
    public long ownerUid;

    public JoinedChannelInfo(MyJoinChannelItem item) {
        cid = item.cid;
        name = item.name;
        avatar = item.avatar;
        ownerUid = item.ownerUid;
    }
}
