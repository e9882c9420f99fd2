// Stand-in for the host app's IM request (com.yy.hiyo.im.base): one message for the IM server, to
// a user, with its json content.
package com.yy.hiyo.im.base;

public class ImMsgReqParam {
    public final long toUid;
    public final String content;

    public ImMsgReqParam(long toUid, String content) {
        this.toUid = toUid;
        this.content = content;
    }
}
