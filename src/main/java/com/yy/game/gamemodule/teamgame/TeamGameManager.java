package com.yy.game.gamemodule.teamgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.AbsTeamMatcher;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.teamgame.teammatch.TeamGameMatchController;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

/**
 * Game controller of module 4 (team games), as GameControllerManager builds it. A team game joined
 * with a team-match context starts its team match (TeamGameMatchController); the game the finished
 * match joins (a team play context) plays on TeamGamePlayer.
 */
public class TeamGameManager extends com.yy.game.gamemodule.base.GameModuleController {
    public TeamGameManager(Environment environment, int gameType) {
        super(environment, gameType);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext playContext) {
        if (playContext instanceof GameTeamMatchContext) {
            startTeamMatch((GameTeamMatchContext) playContext);
            return 0;
        }
        return super.startGame(gameInfo, playContext);
    }

    @Override
    public BaseGamePlayer getPlayer(IGameLifecycle gameLifecycle) {
        return new TeamGamePlayer(getEnvironment(), gameLifecycle);
    }

    @Override
    public AbsTeamMatcher createTeamMatcher(ITeamMatchLifecycle teamMatchLifecycle) {
        return new TeamGameMatchController(getEnvironment(), teamMatchLifecycle);
    }
}
