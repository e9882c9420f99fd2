// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): where a game list came from.
package com.yy.hiyo.game.base.bean;

public enum GameInfoSource {
    HOME,
    /** The same-screen (two players, one phone) game list. */
    SAMESCEEN
}
