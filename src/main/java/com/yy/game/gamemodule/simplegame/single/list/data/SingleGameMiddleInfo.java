package com.yy.game.gamemodule.simplegame.single.list.data;

import android.graphics.Bitmap;

/**
 * One page of the single-game list: the game, its background, and the player's record in it.
 */
public class SingleGameMiddleInfo {
    public String gameId;
    public String gameName;
    public String circleIconUrl;
    public String bgUrl;
    /** The background URL whose bitmap is cached in tempBitmap. */
    public String tempBgUrl;
    /** Kept in memory only, not read from the JSON answer. */
    public transient Bitmap tempBitmap;
    public int bgColor;
    public boolean havePlayed;
    public String describeText;
    public long historyBest;
    public int biggerRank;
    public int ranklimit;

    @Override
    public String toString() {
        return "SingleGameMiddleInfo{gameId=" + gameId + ", gameName=" + gameName + ", havePlayed=" + havePlayed
                + ", historyBest=" + historyBest + ", biggerRank=" + biggerRank + ", ranklimit=" + ranklimit + "}";
    }
}
