// Stand-in for the host app's PK invite answer (com.yy.hiyo.game.base): the PK server's reply to
// an invite (code 0 sent, 1010 game maintaining, 1011 game full).
package com.yy.hiyo.game.base;

public class IMGameResBean {
    public String pkId;
    public String gameId;
    public long code;
    public long targetUid;
    public boolean goldGame;

    public String getPkId() {
        return pkId;
    }

    public String getGameId() {
        return gameId;
    }

    public long getCode() {
        return code;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public boolean isGoldGame() {
        return goldGame;
    }
}
