// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): a game's mode list.
package com.yy.hiyo.game.base.gamemode;

import java.util.List;

public class MultiModeInfo {
    public String bgColor, imBgUrl, matchBgUrl;
    public List<GameModeInfo> modeList;
}
