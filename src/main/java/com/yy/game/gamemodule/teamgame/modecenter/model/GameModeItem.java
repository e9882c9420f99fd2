/*
 * Base for list items that wrap a GameModeInfo: the status is copied from the info at construction
 * and can then be changed without touching the info, alongside a free boolean flag.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public abstract class GameModeItem extends ModeItem {

    private GameModeInfo gameModeInfo;
    private int status;
    private boolean flag;

    public GameModeItem(GameModeInfo info) {
       this.gameModeInfo = info;
       this.status = info.getStatus();
    }

    public GameModeInfo getGameModeInfo() {
        return gameModeInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
