// Stand-in for the host app's remote game config (com.yy.hiyo.game.base.config): the common game
// config's data, as parsed from the config server's JSON.
package com.yy.hiyo.game.base.config;

public class GameCommonConfigData {
    private final boolean gameResultPageWithGallery;

    public GameCommonConfigData(boolean gameResultPageWithGallery) {
        this.gameResultPageWithGallery = gameResultPageWithGallery;
    }

    public boolean getGameResultPageWithGallery() {
        return gameResultPageWithGallery;
    }
}
