// Stand-in for the host app's IM library (com.yy.hiyo.im): one chat message as stored.
package com.yy.hiyo.im;

public class ImMessageDBBean {
    public long toUserId;
    public int msgType;
    public String sessionId;
    public String content;
    public String reserve;

    @Override
    public String toString() {
        return "to " + toUserId + " type " + msgType + " in " + sessionId + ": " + content + " " + reserve;
    }
}
