/*
 * Game context for the mode center that adds a settable GameInfo to AbstractGameContext; the
 * controller requires it to be non-null before opening its window.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.AbstractGameContext;
import com.yy.hiyo.game.service.bean.GameContextDef;

public class ModeCenterContext extends AbstractGameContext {
    private GameInfo gameInfo;

    public ModeCenterContext(GameContextDef.JoinFrom joinFrom) {
        super(joinFrom);
    }

    public GameInfo getGameInfo() {
        return this.gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
