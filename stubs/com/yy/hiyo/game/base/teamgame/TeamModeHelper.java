// Stand-in for the host app's team-mode helper (com.yy.hiyo.game.base.teamgame): a game is
// multi-mode when its mode info lists modes.
package com.yy.hiyo.game.base.teamgame;

import com.yy.hiyo.game.base.bean.GameInfo;

public final class TeamModeHelper {
    private TeamModeHelper() {
    }

    public static boolean isMultiMode(GameInfo gameInfo) {
        return gameInfo != null && gameInfo.getMultiModeInfo() != null
                && gameInfo.getMultiModeInfo().getModeList() != null
                && !gameInfo.getMultiModeInfo().getModeList().isEmpty();
    }
}
