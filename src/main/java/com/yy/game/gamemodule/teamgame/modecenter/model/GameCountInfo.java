/*
 * Holds a total and a win count that Gson fills from the JSON keys totalCount and winCount; only
 * getters are exposed.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.google.gson.annotations.SerializedName;

public class GameCountInfo {

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("winCount")
    private int winCount;
    public int getTotalCount() {
        return totalCount;
    }

    public int getWinCount() {
        return winCount;
    }
}
