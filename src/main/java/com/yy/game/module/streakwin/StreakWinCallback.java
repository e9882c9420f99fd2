/*
 * Contract the streak-win window uses to read the streak count and game result and to report
 * continue clicks and share requests back to its controller. It also inherits
 * StreakWinWindowListener.
 */
package com.yy.game.module.streakwin;

import com.yy.framework.core.ui.UICallBacks;
import com.yy.hiyo.game.base.GameResultBean;

public interface StreakWinCallback extends StreakWinWindowListener {
    /**
     * Get winning streak count
     */
    public int getWinStreakCount();

    /**
     * User clicks continue
     */
   public void onContinueClick();

    public GameResultBean getGameResult();

    public void onShareStreak(int height, boolean isNewUser, int channel);

    public void  onShareGameMaster(int height, int channel);
}
