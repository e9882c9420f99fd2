// Stand-in for the host app's game-info KVO module (com.yy.hiyo.game.kvomodule): a single game's
// best score.
package com.yy.hiyo.game.kvomodule;

public class SingleGameBestHistoryInfo {
    public final String gameId;
    public final long historyBest;

    public SingleGameBestHistoryInfo(String gameId, long historyBest) {
        this.gameId = gameId;
        this.historyBest = historyBest;
    }
}
