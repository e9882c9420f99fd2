/*
 * Adapts GameModuleController for subclasses that build a GamePlayer. getPlayer, reached from the
 * parent's player factory chain, is routed to createGame. Every finished match is passed on to
 * onMatchSuccess, which does nothing unless a subclass overrides it.
 */
package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/** The game controller under the names the pkgame callers use. */
public abstract class GameManager extends GameModuleController {
    protected GamePlayer currentGame;

    public GameManager(Environment environment, int gameType) {
        super(environment, gameType);
    }

    @Override
    public BaseGamePlayer getPlayer(IGameLifecycle gameLifecycle) {
        return createGame(gameLifecycle);
    }

    public abstract GamePlayer createGame(IGameLifecycle lifecycle);

    @Override
    public void onMatchFinished(GameInfo gameInfo, GameMatchContext matchContext, int errCode) {
        // Called for every finished match whatever errCode holds, and the error code is passed on
        // unchanged as the code.
        onMatchSuccess(gameInfo, matchContext, errCode);
    }

    public void onMatchSuccess(GameInfo gameInfo, GameMatchContext matchContext, int code) {
    }

    protected void onPlayContextReady(com.yy.hiyo.game.service.bean.GamePlayContext playContext, int code) {
    }
}
