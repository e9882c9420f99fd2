// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): what the mode selection
// dialog is asked to show, and whom to answer.
package com.yy.hiyo.game.base.gamemode;

import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.List;

public class GameModeSelectArg {
    private final GameInfo gameInfo;
    private final List<GameModeInfo> modeInfoList;
    private final GameModeInfo selectedMode;
    private final boolean showGuide;
    private final boolean newUser;
    private final int from;
    private final IModeSelectCallback modeSelectCallback;

    public GameModeSelectArg(GameInfo gameInfo, List<GameModeInfo> modeInfoList, GameModeInfo selectedMode,
                             boolean showGuide, boolean newUser, int from, IModeSelectCallback callback) {
        this.gameInfo = gameInfo;
        this.modeInfoList = modeInfoList;
        this.selectedMode = selectedMode;
        this.showGuide = showGuide;
        this.newUser = newUser;
        this.from = from;
        this.modeSelectCallback = callback;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public List<GameModeInfo> getModeInfoList() {
        return modeInfoList;
    }

    public GameModeInfo getSelectedMode() {
        return selectedMode;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public int getFrom() {
        return from;
    }

    public IModeSelectCallback getModeSelectCallback() {
        return modeSelectCallback;
    }
}
