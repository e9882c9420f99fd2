/*
 * Callback contract for game start; the two overloads differ only in whether canPlayTime is an int
 * or a long.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamGameStartListener {

    //准备开始游戏
    void onGameStart(String teamId, long prepareTime, boolean canPlay, int canPlayTime);

    void onGameStart(String teamId, long prepareTime, boolean canPlay, long canPlayTime);
}
