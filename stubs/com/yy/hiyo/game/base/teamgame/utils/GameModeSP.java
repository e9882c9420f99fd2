// Stand-in for the host app's game-mode store (com.yy.hiyo.game.base.teamgame.utils): the mode last
// chosen per game, in the application's SharedPreferences "game_mode"; -1 when none was chosen.
package com.yy.hiyo.game.base.teamgame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

public final class GameModeSP {
    private GameModeSP() {
    }

    private static SharedPreferences prefs() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("game_mode", Context.MODE_PRIVATE);
    }

    public static void setGameSelectedMode(String gid, int modeId) {
        prefs().edit().putInt(gid, modeId).apply();
    }

    public static int getGameSelectedMode(String gid) {
        return prefs().getInt(gid, -1);
    }
}
