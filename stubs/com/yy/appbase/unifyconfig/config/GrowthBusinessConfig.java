// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): the growth
// section, parsed with gson from the config server's JSON.
package com.yy.appbase.unifyconfig.config;

import com.google.gson.Gson;

public class GrowthBusinessConfig extends AConfigData {

    public Data data = new Data();

    public static GrowthBusinessConfig parse(String json) {
        GrowthBusinessConfig config = new GrowthBusinessConfig();
        config.data = new Gson().fromJson(json, Data.class);
        return config;
    }

    @Override
    public void parseConfig(String json) {
        data = parse(json).data;
    }

    public static class Data {
        public GameGuideChannel gameGuideChannel = new GameGuideChannel();
        public GamePkInvite gamePkInvite = new GamePkInvite();
        public AiGameResult aiGameResult = new AiGameResult();
    }

    public static class GameGuideChannel {
        public int dayFrequency = 3;
        public int gameCount = 3;
    }

    public static class GamePkInvite {
        public int totalTimesWhenHomeStay = 2;
        public int mainPageDelayTime = 10;
        public int totalTimesWhenBackPressed = 2;
        public int minJoinGameTimes = 5;
    }

    public static class AiGameResult {
        public long resultDelay = 1000;
        public String emojiSeries = "2-4";
        public int likeProbability = 30;
        public long likeDelay = 1000;
    }
}
