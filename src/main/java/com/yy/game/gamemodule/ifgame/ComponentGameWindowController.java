/*
 * Module controller for component games: it supplies a single cached ComponentGame as the player,
 * and supplies no matcher and no selector.
 */
package com.yy.game.gamemodule.ifgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.GameModuleController;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.game.gamemodule.base.BaseGameMatcher;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class ComponentGameWindowController extends GameModuleController {
    public ComponentGameWindowController(Environment environment, int gameId) {
        super(environment, gameId);
    }

    @Override
    public BaseGamePlayer providePlayer(IGameLifecycle gameLifecycle) {
        // The player is created on the first call and reused afterwards, so any later
        // gameLifecycle argument is ignored.
        if (cachedPlayer == null) {
            cachedPlayer = new ComponentGame(getEnvironment(), gameLifecycle);
        }
        return cachedPlayer;
    }

    @Override
    public BaseGameMatcher provideMatcher(IMatchGameLifecycle gameLifecycle) {
        // Component games have no matching or selection step, so both providers return null.
        return null;
    }

    @Override
    public GameSelector provideSelector(ISelectCallBack selectCallBack) {
        return null;
    }
}
