// Stand-in for the host app's game description (com.yy.hiyo.game.base.bean): a plain bean.
package com.yy.hiyo.game.base.bean;

public class GameInfo {
    public String gid;
    public String gname;
    public String iconUrl;
    private int gameMode;
    private boolean pkGame;
    public int screenDire;

    public String getGid() {
        return gid;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isPkGame() {
        return pkGame;
    }

    @Override
    public String toString() {
        return "GameInfo{" + gid + "}";
    }
}
