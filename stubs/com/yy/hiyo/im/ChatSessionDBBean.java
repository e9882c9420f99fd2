// Stand-in for the host app's IM library (com.yy.hiyo.im): a chat's entry in the session list.
package com.yy.hiyo.im;

public class ChatSessionDBBean {
    public String sessionId;
    public String lastMsg;
}
