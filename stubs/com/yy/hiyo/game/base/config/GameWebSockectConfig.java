// Stand-in for the host app's remote game config (com.yy.hiyo.game.base.config): the socket type
// the server's config gives a game, kept in the settings under "game_socket_type_<gid>"; 0 when
// the config names none.
package com.yy.hiyo.game.base.config;

import com.yy.base.utils.SettingFlags;

public final class GameWebSockectConfig {
    private GameWebSockectConfig() {
    }

    public static int getWebSockectType(String gid) {
        return SettingFlags.getIntValue("game_socket_type_" + gid);
    }
}
