/*
 * Maps a win-streak count to one of four tiers (3 to 4, 5 to 9, 10 to 19, and 20 or more) and
 * returns the icon, text or colour resource for that tier. Counts below 3 give 0.
 */
package com.yy.game.module.streakwin;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.yy.game.R;

/**
 * Streak win tier icon/text/color lookup by win count.
 */
public class StreakWinIcons {

    /**
     * Thresholds are checked from highest to lowest, so the first match wins. For example, a
     * streak of 12 fails the 20 check and returns the 10 tier.
     */
    @DrawableRes
    public static int getStreakIcon(int streak) {
        if (streak >= 20) return R.drawable.aX;
        if (streak >= 10) return R.drawable.aU;
        if (streak >= 5) return R.drawable.aR;
        if (streak >= 3) return R.drawable.aO;
        return 0;
    }

    /**
     * Uses the same tiers as getStreakIcon, drawn from a second icon set.
     */
    @DrawableRes
    public static int getStreakIconAlt1(int streak) {
        if (streak >= 20) return R.drawable.aW;
        if (streak >= 10) return R.drawable.aT;
        if (streak >= 5) return R.drawable.aQ;
        if (streak >= 3) return R.drawable.aN;
        return 0;
    }

    @DrawableRes
    public static int getStreakIconAlt2(int streak) {
        if (streak >= 20) return R.drawable.aV;
        if (streak >= 10) return R.drawable.aS;
        if (streak >= 5) return R.drawable.aP;
        if (streak >= 3) return R.drawable.aM;
        return 0;
    }

    @StringRes
    public static int getStreakText(int streak) {
        if (streak >= 20) return R.string.X;
        if (streak >= 10) return R.string.U;
        if (streak >= 5) return R.string.V;
        if (streak >= 3) return R.string.W;
        return 0;
    }

    @ColorRes
    public static int getStreakColor(int streak) {
        if (streak >= 20) return R.color.a;
        if (streak >= 10) return R.color.synchronizedgame;
        if (streak >= 5) return R.color.instanceofgame;
        if (streak >= 3) return R.color.implementsgame;
        return 0;
    }
}
