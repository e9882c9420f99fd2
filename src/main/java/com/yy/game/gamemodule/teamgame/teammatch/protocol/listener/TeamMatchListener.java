/*
 * Callback contract for matching: start with game, team and template, then a success with start
 * flag or a failure code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamMatchListener {

    // 开始匹配
    void onMatch(String gameId, String teamId, int template);

    void onMatchSuccess(String teamId, boolean isStart);

    void onMatchFailed(long code);

}
