/*
 * Adds three default aliases over ITeamGameInfoProvider: selectSubMode forwards to setSubMode,
 * shareInfo to getShareInfo and currentModeInfo to getGameModeInfo, each passing its value
 * unchanged.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ifgame;

import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamGameInfoProvider;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/**
 * The team-page provider (ITeamGameInfoProvider) under the member names the team match calls.
 */
public interface TeamPageProvider extends ITeamGameInfoProvider {
    default void selectSubMode(int subMode) {
        setSubMode(subMode);
    }

    default ShareInfo shareInfo() {
        return getShareInfo();
    }

    default GameModeInfo currentModeInfo() {
        return getGameModeInfo();
    }
}
