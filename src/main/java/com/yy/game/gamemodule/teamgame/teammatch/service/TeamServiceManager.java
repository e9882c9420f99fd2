/*
 * Holds the three services of one team match, fixed at construction, and hands them out through
 * several getters under different names. All four invite getters return the same invite service,
 * and both page getters return the same provider, so callers using different names share one
 * instance.
 */
package com.yy.game.gamemodule.teamgame.teammatch.service;

import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamInviteService;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;

/**
 * The services of one team match: the invite part, the team-page provider and the room part.
 */
public class TeamServiceManager {
    private final TeamInviteService inviteService;
    private final TeamPageProvider gameInfoProvider;
    private final TeamRoomController roomService;

    /**
     * Arguments are stored as given with no checks, so a null passed here is later returned as
     * null by its getters.
     */
    public TeamServiceManager(TeamInviteService inviteService, TeamPageProvider gameInfoProvider, TeamRoomController roomService) {
        this.inviteService = inviteService;
        this.gameInfoProvider = gameInfoProvider;
        this.roomService = roomService;
    }

    public TeamInviteService inviteService() {
        return inviteService;
    }

    public TeamInviteService getInviteService() {
        return inviteService;
    }

    public TeamPageProvider getTeamInfoService() {
        return gameInfoProvider;
    }

    /**
     * Not taken from the constructor: returns the shared static TeamRoomDataModel instance, so
     * every manager gives the same model whatever services it was built with.
     */
    public com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel getTeamRoomModel() {
        return com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel.instance;
    }

    public TeamInviteService getInviteModel() {
        return inviteService;
    }

    public TeamInviteService getInvitePanelCreator() {
        return inviteService;
    }

    public TeamPageProvider pageProvider() {
        return gameInfoProvider;
    }

    public TeamRoomController getRoomService() {
        return roomService;
    }
}
