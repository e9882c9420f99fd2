// Stand-in for the host app's remote game config (com.yy.hiyo.game.base.config): whether the
// server's config opens the engine's separate thread for a game, kept in the settings under
// "game_separate_thread_<gid>"; off when the config names none.
package com.yy.hiyo.game.base.config;

import com.yy.base.utils.SettingFlags;

public final class GameCommonConfig {
    private GameCommonConfig() {
    }

    public static boolean getSeparatethreadOpen(String gid) {
        return SettingFlags.getBoolean("game_separate_thread_" + gid, false);
    }
}
