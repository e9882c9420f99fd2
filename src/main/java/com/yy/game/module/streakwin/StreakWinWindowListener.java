package com.yy.game.module.streakwin;

import com.yy.framework.core.ui.UICallBacks;
import com.yy.hiyo.game.base.GameResultBean;

/**
 * The streak window's callbacks under their short names: winStreakCount() the streak count,
 * continueGame() continue, gameResult() the game result, shareStreak(index, listMode, channel)
 * share the streak, shareGameMaster(type, channel) share the game master.
 */
public interface StreakWinWindowListener extends UICallBacks {
    int getWinStreakCount();

    void onContinueClick();

    GameResultBean getGameResult();

    void onShareStreak(int height, boolean isNewUser, int channel);

    void onShareGameMaster(int height, int channel);

    /**
     * These defaults only forward to the abstract methods, so implementers override the get/on
     * versions and both names behave the same.
     */
    default int winStreakCount() {
        return getWinStreakCount();
    }

    default void continueGame() {
        onContinueClick();
    }

    default GameResultBean gameResult() {
        return getGameResult();
    }

    /**
     * The arguments are passed on in the same order: height, isNewUser, channel.
     */
    default void shareStreak(int height, boolean isNewUser, int channel) {
        onShareStreak(height, isNewUser, channel);
    }

    default void shareGameMaster(int height, int channel) {
        onShareGameMaster(height, channel);
    }
}
