// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): the team page
// settings of each multi-mode team game, one template per mode, parsed from
// {"games":[{"gid":..., "templateList":[{"id":..., ...}]}]}.
package com.yy.appbase.unifyconfig.config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TeamMultiGameConfigData extends AConfigData {
    private List<GameConfigItem> games = new ArrayList<>();

    @Override
    public void parseConfig(String json) {
        TeamMultiGameConfigData parsed = new Gson().fromJson(json, TeamMultiGameConfigData.class);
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
        String gid, modeCenterGuide;
        int guideswitch, gamebackbtnshow = 1;
        List<TemplateListBean> templateList;

        public int getGuideswitch() { return guideswitch; }
        public int getGamebackbtnshow() { return gamebackbtnshow; }
        public List<TemplateListBean> getTemplateList() { return templateList; }
        public String getModeCenterGuide() { return modeCenterGuide; }

        public static class TemplateListBean {
            int id, bgurlninepatch;
            String bgurl, bgurlLandscape, guideurl, shareurl, sharetitle, sharesubtitle, shareimage, sharecontent;

            public int getId() { return id; }
            public String getBgurl() { return bgurl; }
            public String getBgurlLandscape() { return bgurlLandscape; }
            public int getBgurlninepatch() { return bgurlninepatch; }
            public String getGuideurl() { return guideurl; }
            public String getShareurl() { return shareurl; }
            public String getSharetitle() { return sharetitle; }
            public String getSharesubtitle() { return sharesubtitle; }
            public String getShareimage() { return shareimage; }
            public String getSharecontent() { return sharecontent; }
        }
    }
}
