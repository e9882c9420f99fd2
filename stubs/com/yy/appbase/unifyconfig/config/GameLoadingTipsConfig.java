// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): the tips shown
// while a game package downloads, parsed with gson from the config server's JSON.
package com.yy.appbase.unifyconfig.config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GameLoadingTipsConfig extends AConfigData {
    public List<String> firstDownloadTips = new ArrayList<>();
    public List<String> updateDownloadTips = new ArrayList<>();

    public static GameLoadingTipsConfig parse(String json) {
        return new Gson().fromJson(json, GameLoadingTipsConfig.class);
    }

    @Override
    public void parseConfig(String json) {
        GameLoadingTipsConfig parsed = parse(json);
        firstDownloadTips = parsed.firstDownloadTips;
        updateDownloadTips = parsed.updateDownloadTips;
    }
}
