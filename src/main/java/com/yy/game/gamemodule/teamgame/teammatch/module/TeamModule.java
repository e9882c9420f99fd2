package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamInviteService;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/**
 * The team module of one match: it gathers the match's services (the registered invite and room
 * services and a team-page provider for the game) and frees them at the end.
 */
public abstract class TeamModule {
    protected final Environment environment;
    protected final TeamMatchResultCallback matchCallback;
    private TeamServiceManager services;

    public TeamModule(Environment environment, TeamMatchResultCallback matchCallback) {
        this.environment = environment;
        this.matchCallback = matchCallback;
    }

    /** The team-page provider for the match's game. */
    protected abstract TeamPageProvider createProvider(GameTeamMatchContext context);

    /**
     * Until init runs, and again after release, getServices answers null.
     */
    public void init(GameTeamMatchContext context) {
        TeamInviteService invite = ServiceManagerProxy.getService(TeamInviteService.class);
        // The registered room service must be a TeamRoomController, or this cast throws.
        TeamRoomController room = (TeamRoomController) ServiceManagerProxy.getService(TeamRoomService.class);
        TeamPageProvider provider = createProvider(context);
        // The invite part shares what the team page's provider says.
        invite.updateShareData(provider.shareInfo());
        // A later init replaces the services without releasing the earlier ones.
        services = new TeamServiceManager(invite, provider, room);
    }

    public TeamServiceManager getServices() {
        return services;
    }

    /**
     * Tells the invite service the room is left, then drops the services. A second call does
     * nothing.
     */
    public void release() {
        if (services != null && services.inviteService() != null) {
            services.inviteService().onExitRoom();
        }
        services = null;
    }
}
