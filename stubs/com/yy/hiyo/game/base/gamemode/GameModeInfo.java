// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): one mode of a game.
package com.yy.hiyo.game.base.gamemode;

public class GameModeInfo {
    public int id, playerCount, guideType, status;
    public String name, desc, cardImgUrl, tagUrl, backgroundUrl, iconUrl;

    public int getId() {
        return id;
    }

    public int getGuideType() {
        return guideType;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    /** 1: the multi-mode card; 2: the single card. */
    public int cardType;

    public int getCardType() {
        return cardType;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
