// Stand-in for the host app's remote game config (com.yy.hiyo.game.base.config): whether the
// server's config opens the engine's separate thread for a game, kept in the settings under
// "game_separate_thread_<gid>"; off when the config names none. As a config section
// (BssCode.GAME_COMMON_CONFIG) it parses its data from the JSON the config server sends.
package com.yy.hiyo.game.base.config;

import com.yy.appbase.unifyconfig.config.AConfigData;
import com.yy.base.utils.SettingFlags;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameCommonConfig extends AConfigData {
    private GameCommonConfigData data;

    public GameCommonConfigData getData() {
        return data;
    }

    @Override
    public void parseConfig(String json) {
        try {
            data = new GameCommonConfigData(new JSONObject(json).optBoolean("gameResultPageWithGallery"));
        } catch (JSONException e) {
            data = null;
        }
    }

    public static boolean getSeparatethreadOpen(String gid) {
        return SettingFlags.getBoolean("game_separate_thread_" + gid, false);
    }
}
