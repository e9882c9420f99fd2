/*
 * Gives TeamModule.init a TeamMultiGameProvider built from the context's game id, a drawable
 * resource and the context's multi-mode code. The team page therefore depends on the chosen mode.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/** The team module of a multi-mode team game: its team page follows the chosen mode. */
public class MultiModeTeamModule extends com.yy.game.gamemodule.teamgame.teammatch.module.TeamModule {
    public MultiModeTeamModule(Environment environment, TeamMatchResultCallback matchCallback) {
        super(environment, matchCallback);
    }

    @Override
    protected TeamPageProvider createProvider(GameTeamMatchContext context) {
        // context.getGameInfo() must be non-null, or this throws before any provider exists.
        return new TeamMultiGameProvider(environment, context.getGameInfo().gid, R.drawable.bc, context.getMultiModeCode());
    }
}
