// Stand-in for the host app's IM base (com.yy.hiyo.im.base): a channel notice (type 2 a request to
// join, 3 its approval) with its payload.
package com.yy.hiyo.im.base;

public class ChannelNoticeMessage {
    public int type;
    public Object extObj;

    public ChannelNoticeMessage(int type, Object extObj) {
        this.type = type;
        this.extObj = extObj;
    }

    public int getType() {
        return type;
    }

    public Object getExtObj() {
        return extObj;
    }
}
