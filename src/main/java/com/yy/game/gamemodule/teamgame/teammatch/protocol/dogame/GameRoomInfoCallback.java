package com.yy.game.gamemodule.teamgame.teammatch.protocol.dogame;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * Answer to asking for the team's game room: the room, or the error code.
 */
public interface GameRoomInfoCallback {
    /**
     * Success returns the room, its mode, a url and the member list in one call.
     */
    void onGameRoom(String gameId, String roomId, int modeId, String url, List<TeamUserInfo> members);

    void onError(long code);
}
