// Stand-in for the host app's IM game message (com.yy.appbase.im).
package com.yy.appbase.im;

public class GameMessageModel {
    public String content;
    public long fromUserId;
    public long toUserId;
    public String gameId;
}
