// Stand-in for the host app's play context of a team game (com.yy.hiyo.game.service.bean.teamgame):
// the game, the mode and the room the team plays in.
package com.yy.hiyo.game.service.bean.teamgame;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class TeamGamePlayContext extends GamePlayContext {
    private final String roomId;
    private final int modeId;

    public TeamGamePlayContext(GameInfo gameInfo, String roomId, int modeId) {
        super(gameInfo);
        this.roomId = roomId;
        this.modeId = modeId;
    }

    public int getModeId() {
        return modeId;
    }

    public String getRoomId() {
        return roomId;
    }
}
