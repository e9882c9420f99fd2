// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): a game's mode list.
package com.yy.hiyo.game.base.gamemode;

import java.util.List;

public class MultiModeInfo {
    public String bgColor, imBgUrl, matchBgUrl;
    public List<GameModeInfo> modeList;

    public List<GameModeInfo> getModeList() {
        return modeList;
    }

    /** The mode with this id; null when the list has none. */
    public GameModeInfo findModeById(int id) {
        if (modeList != null) {
            for (GameModeInfo mode : modeList) {
                if (mode.id == id) {
                    return mode;
                }
            }
        }
        return null;
    }

    /** The mode with this id when it is open (status 0), else the first open mode; null if none. */
    public GameModeInfo findAvailModeById(int id) {
        GameModeInfo mode = findModeById(id);
        if (mode != null && mode.getStatus() == 0) {
            return mode;
        }
        if (modeList != null) {
            for (GameModeInfo m : modeList) {
                if (m.getStatus() == 0) {
                    return m;
                }
            }
        }
        return null;
    }
}
