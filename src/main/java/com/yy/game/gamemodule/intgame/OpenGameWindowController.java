/*
 * Module controller for open games: it supplies one cached OpenGame as the player and supplies no
 * matcher and no selector.
 */
package com.yy.game.gamemodule.intgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.GameModuleController;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.game.gamemodule.base.BaseGameMatcher;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class OpenGameWindowController extends GameModuleController {
    public OpenGameWindowController(Environment environment, int gameId) {
        super(environment, gameId);
    }

    @Override
    public BaseGamePlayer providePlayer(IGameLifecycle gameLifecycle) {
        // The player is created on the first call and reused afterwards, so later gameLifecycle
        // arguments are ignored.
        if (cachedPlayer == null) {
            cachedPlayer = new OpenGame(getEnvironment(), gameLifecycle);
        }
        return cachedPlayer;
    }

    @Override
    public BaseGameMatcher provideMatcher(IMatchGameLifecycle gameLifecycle) {
        // Open games have no matching or selection step, so both providers return null.
        return null;
    }

    @Override
    public GameSelector provideSelector(ISelectCallBack selectCallBack) {
        return null;
    }
}
