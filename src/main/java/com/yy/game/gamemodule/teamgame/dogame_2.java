package com.yy.game.gamemodule.teamgame;

import com.yy.framework.core.Environment;

/**
 * Game controller of module 4 (team games), as GameControllerManager builds it. Its team matcher
 * (teammatch.TeamGameMatchController) and player are not in the build yet, so it has the base
 * controller's behaviour.
 */
public class dogame_2 extends com.yy.game.gamemodule.base.dogame {
    public dogame_2(Environment environment, int gameType) {
        super(environment, gameType);
    }
}
