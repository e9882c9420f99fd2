// Stand-in for the host app's IM game message (com.yy.appbase.im): a game invite as a chat message.
package com.yy.appbase.im;

public class GameMessageModel {
    public String content;
    public long fromUserId;
    public long toUserId;
    public String gameId;
    public String pkId;
    public int type;
    public String gameName;
    public int gameVersion;
    public int inviteType;
    public boolean goldGame;
    public int from;
    public String fromUserName;
    public String fromUserAvatar;
    public int fromUserSex;

    public void setPkId(String v) { pkId = v; }
    public void setType(int v) { type = v; }
    public void setToUserId(long v) { toUserId = v; }
    public void setGameId(String v) { gameId = v; }
    public void setGameName(String v) { gameName = v; }
    public void setGameVersion(int v) { gameVersion = v; }
    public void setInviteType(int v) { inviteType = v; }
    public void setGoldGame(boolean v) { goldGame = v; }
    public void setFrom(int v) { from = v; }
    public void setFromUserName(String v) { fromUserName = v; }
    public void setFromUserAvatar(String v) { fromUserAvatar = v; }
    public void setFromUserSex(int v) { fromUserSex = v; }
}
