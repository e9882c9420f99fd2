// Stand-in for the host app's PK answer notice (com.yy.hiyo.game.base): the invitee accepted or
// refused, and where the game is played.
package com.yy.hiyo.game.base;

public class IMGamePkAcceptNotifyBean {
    public String pkId;
    public String gameId;
    public boolean accept;
    public boolean goldGame;
    public PkGameResource resource = new PkGameResource();

    public String getPkId() {
        return pkId;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isAccept() {
        return accept;
    }

    public boolean isGoldGame() {
        return goldGame;
    }

    public PkGameResource getResource() {
        return resource;
    }
}
