// Stand-in for the host app's PK invite answer (com.yy.hiyo.game.base).
package com.yy.hiyo.game.base;

public class IMPKAcceptResBean {
    private String gameId;
    public String pkId;
    public boolean goldGame;
    public PkGameResource resource = new PkGameResource();

    public String getPkId() {
        return pkId;
    }

    public boolean isGoldGame() {
        return goldGame;
    }

    public PkGameResource getResource() {
        return resource;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
