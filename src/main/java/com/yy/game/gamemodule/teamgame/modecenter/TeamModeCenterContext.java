/*
 * Renames ModeCenterContext's game-info accessors for the team match: updateGameInfo forwards to
 * setGameInfo, currentGameInfo to getGameInfo, and the class keeps no state of its own.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameContextDef;

/** ModeCenterContext under the member names the team match calls. */
public class TeamModeCenterContext extends ModeCenterContext {
    public TeamModeCenterContext(GameContextDef.JoinFrom joinFrom) {
        super(joinFrom);
    }

    public void updateGameInfo(GameInfo gameInfo) {
        setGameInfo(gameInfo);
    }

    public GameInfo currentGameInfo() {
        return getGameInfo();
    }
}
