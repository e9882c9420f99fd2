package com.yy.game.gamemodule.pkgame.gameresult;

/**
 * Tips of the result page. The play-again tip is kept here once the page's config gave one; until
 * then there is none and the button keeps its own label.
 */
public enum GameResultTipsManager {
    /**
     * The single holder of the tips for the whole app.
     */
    Instance;

    private String playAgainTips;

    /** Called when the result share service starts; the config it reads is not part of this module. */
    public void initConfig() {
    }

    /**
     * Null until a config sets it. Callers then keep the button's own label.
     */
    public String getPlayAgainTips() {
        return playAgainTips;
    }
}
