package com.yy.game.gamemodule.teamgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.AbsTeamMatcher;
import com.yy.game.gamemodule.teamgame.teammatch.TeamGameMatchController;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

/**
 * Game controller of module 4 (team games), as GameControllerManager builds it. A team game joined
 * with a team-match context starts its team match (TeamGameMatchController); its player is not in
 * the build yet, so a game joined otherwise has the base controller's behaviour.
 */
public class dogame_2 extends com.yy.game.gamemodule.base.dogame {
    public dogame_2(Environment environment, int gameType) {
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
    public AbsTeamMatcher createTeamMatcher(ITeamMatchLifecycle teamMatchLifecycle) {
        return new TeamGameMatchController(getEnvironment(), teamMatchLifecycle);
    }
}
