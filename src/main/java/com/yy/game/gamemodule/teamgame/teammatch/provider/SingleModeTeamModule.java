/*
 * Gives TeamModule.init a TeamGameProvider built only from the environment and the context's game
 * id; no mode is passed.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/** The team module of a single-mode team game: its team page comes from TeamGameProvider. */
public class SingleModeTeamModule extends com.yy.game.gamemodule.teamgame.teammatch.module.TeamModule {
    public SingleModeTeamModule(Environment environment, TeamMatchResultCallback matchCallback) {
        super(environment, matchCallback);
    }

    @Override
    protected TeamPageProvider createProvider(GameTeamMatchContext context) {
        // Called once per init. TeamModule then pushes this provider's share info to the invite
        // service.
        return new TeamGameProvider(environment, context.getGameInfo().gid);
    }
}
