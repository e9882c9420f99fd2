package com.yy.game.gamemodule.simplegame.single.list.data;

import java.util.List;

/**
 * Reply of the single-game middle-page request: the games and the rank figures shared by all.
 */
public class SingleGameMiddlePageInfo {
    public List<SingleGameMiddleInfo> gameMiddleInfos;
    public int biggerRank;
    public int ranklimit;
}
