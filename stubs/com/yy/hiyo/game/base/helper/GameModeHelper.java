// Stand-in for the host app's game-mode helper (com.yy.hiyo.game.base.helper): tells a game's mode
// from its mode number (4 team, 7 two against two).
package com.yy.hiyo.game.base.helper;

import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModeHelper {
    public static boolean isTeamMode(GameInfo gameInfo) {
        return gameInfo.getGameMode() == 4;
    }

    public static boolean is2V2Mode(GameInfo gameInfo) {
        return gameInfo.getGameMode() == 7;
    }
}
