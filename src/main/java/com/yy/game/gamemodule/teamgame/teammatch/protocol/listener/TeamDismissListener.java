/*
 * Callback contract for dismissing a team, either by team id or by top and user id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamDismissListener {

    //解散队伍
    void onDismiss(String teamId);

    void onDismiss(String top, long uid);


}
