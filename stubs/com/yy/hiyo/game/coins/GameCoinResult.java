// Stand-in for the host app's coin game (com.yy.hiyo.game.coins): the coins a game won or lost.
package com.yy.hiyo.game.coins;

public class GameCoinResult {
    public long coins;
}
