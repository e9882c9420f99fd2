/*
 * Callback contract for room events, either by game and lobby with record and url, or by top, team
 * and user.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamRoomListener {

    // 游戏房间
    void onRoom(String gameId, int lobbyId, String record, String url);

    void onRoom(String top, String teamId, long uid);

}
