package com.yy.game.gamemodule.teamgame.teammatch.service;

import com.yy.game.gamemodule.teamgame.teammatch.ifgame.casegame;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.ifgame;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;

/**
 * The services of one team match: the invite part, the team-page provider and the room part.
 */
public class TeamServiceManager {
    private final casegame inviteService;
    private final ifgame gameInfoProvider;
    private final TeamRoomController roomService;

    public TeamServiceManager(casegame inviteService, ifgame gameInfoProvider, TeamRoomController roomService) {
        this.inviteService = inviteService;
        this.gameInfoProvider = gameInfoProvider;
        this.roomService = roomService;
    }

    public casegame ifgame() {
        return inviteService;
    }

    public ifgame intgame() {
        return gameInfoProvider;
    }

    public TeamRoomController forgame() {
        return roomService;
    }
}
