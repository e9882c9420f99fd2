// Stand-in for the host app's game share config (com.yy.hiyo.game.base.config): the share
// platforms to offer, in order.
package com.yy.hiyo.game.base.config;

import com.google.gson.Gson;
import com.yy.appbase.unifyconfig.config.AConfigData;

import java.util.ArrayList;
import java.util.List;

public class GameShareConfig extends AConfigData {
    public List<String> shareType = new ArrayList<>();

    @Override
    public void parseConfig(String json) {
        GameShareConfig parsed = new Gson().fromJson(json, GameShareConfig.class);
        shareType = parsed == null || parsed.shareType == null ? new ArrayList<>() : parsed.shareType;
    }
}
