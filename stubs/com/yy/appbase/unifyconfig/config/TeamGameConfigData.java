// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): the team page
// settings of each team game, parsed from {"games":[{"gid":..., ...}]}.
package com.yy.appbase.unifyconfig.config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TeamGameConfigData extends AConfigData {
    private List<GameConfigItem> games = new ArrayList<>();

    @Override
    public void parseConfig(String json) {
        TeamGameConfigData parsed = new Gson().fromJson(json, TeamGameConfigData.class);
        games = parsed == null || parsed.games == null ? new ArrayList<>() : parsed.games;
    }

    public GameConfigItem getGame(String gid) {
        for (GameConfigItem item : games) {
            if (gid.equals(item.gid)) {
                return item;
            }
        }
        return null;
    }

    public static class GameConfigItem {
        String gid, bgUrl, bgUrlLandscape, guideUrl, shareUrl, shareTitle, shareSubtitle, shareImageUrl, shareContent;
        boolean guideSwitch, bgUrlNinePatch, gameBackShow = true;

        public boolean getGuideSwitch() { return guideSwitch; }
        public String getBgUrl() { return bgUrl; }
        public String getBgUrlLandscape() { return bgUrlLandscape; }
        public boolean getBgUrlNinePatch() { return bgUrlNinePatch; }
        public String getGuideUrl() { return guideUrl; }
        public boolean ismGameBackShow() { return gameBackShow; }
        public String getShareUrl() { return shareUrl; }
        public String getShareTitle() { return shareTitle; }
        public String getShareSubtitle() { return shareSubtitle; }
        public String getShareImageUrl() { return shareImageUrl; }
        public String getShareContent() { return shareContent; }
    }
}
