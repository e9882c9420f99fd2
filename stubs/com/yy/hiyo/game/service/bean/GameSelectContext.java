// Stand-in for the host app's select context (com.yy.hiyo.game.service.bean): which game to pick,
// how (open, download, or both), and extra data for the page that does it.
package com.yy.hiyo.game.service.bean;

public class GameSelectContext extends GamePlayContext {
    private String gameId;
    private String gameSelectMode;
    private Object ext;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSelectMode() {
        return gameSelectMode;
    }

    public void setGameSelectMode(String gameSelectMode) {
        this.gameSelectMode = gameSelectMode;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }
}
