// Stand-in for the host app's coin module (com.yy.hiyo.coins.base): one coin campaign.
package com.yy.hiyo.coins.base;

public class CoinActivityInfo {
    public String gameId;
    public String activityName;
    public String coverUrl;
    public String jumpUrl;

    public String getGameId() {
        return gameId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
