package com.yy.game.module.streakwin;

import com.yy.framework.core.ui.UICallBacks;
import com.yy.hiyo.game.base.GameResultBean;

/**
 * The streak window's callbacks under their short names: dogame() the streak count, ifgame()
 * continue, forgame() the game result, dogame(index, listMode, channel) share the streak,
 * dogame(type, channel) share the game master.
 */
public interface StreakWinWindowListener extends UICallBacks {
    int getWinStreakCount();

    void onContinueClick();

    GameResultBean getGameResult();

    void onShareStreak(int height, boolean isNewUser, int channel);

    void onShareGameMaster(int height, int channel);

    default int dogame() {
        return getWinStreakCount();
    }

    default void ifgame() {
        onContinueClick();
    }

    default GameResultBean forgame() {
        return getGameResult();
    }

    default void dogame(int height, boolean isNewUser, int channel) {
        onShareStreak(height, isNewUser, channel);
    }

    default void dogame(int height, int channel) {
        onShareGameMaster(height, channel);
    }
}
