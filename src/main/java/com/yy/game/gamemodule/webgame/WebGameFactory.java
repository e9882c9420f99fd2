/*
 * Builds the web-game module. It hands out one cached WebGamePlayer and supplies no matcher or
 * selector.
 */
package com.yy.game.gamemodule.webgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.GameModuleController;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.game.gamemodule.base.BaseGameMatcher;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class WebGameFactory extends GameModuleController {
    public WebGameFactory(Environment mEnvironment, int newGameVersion) {
        super(mEnvironment,newGameVersion);
    }

    @Override
    public BaseGamePlayer providePlayer(IGameLifecycle callBack) {
        // The player is created only once. Later calls return that same instance and ignore the
        // callBack passed to them, so the first caller's lifecycle callback stays bound.
        if(cachedPlayer == null) {
            cachedPlayer = new WebGamePlayer(getEnvironment(), callBack);
        }
        return cachedPlayer;
    }

    @Override
    public BaseGameMatcher provideMatcher(IMatchGameLifecycle callBack) {
        // Web games get no matcher here, so callers receive null and must handle it.
        return null;
    }

    @Override
    public GameSelector provideSelector(ISelectCallBack callBack) {
        // Callers receive null here as well, because no selector is supplied.
        return null;
    }
}
