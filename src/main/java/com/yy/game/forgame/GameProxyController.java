package com.yy.game.forgame;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.dogame.GameEventService;
import com.yy.game.forgame.dogame.GameMessageService;
import com.yy.game.forgame.dogame.GameNotifyService;
import com.yy.game.forgame.dogame.GameServiceProvider;
import com.yy.game.forgame.dogame.GameSessionService;
import com.yy.game.gameproxy.ifgame.GameLifecycleProxy;
import com.yy.game.gameproxy.intgame.GameSendProxy;

@Deprecated
public class GameProxyController extends DefaultController implements GameServiceProvider {

    private GameEventService ifgameProxy;
    private GameSessionService forgameProxy;
    private GameMessageService intgameProxy;
    private GameNotifyService newgameProxy;

    /**
     * Every sub-proxy shares the same environment and message sender, so all of them send through
     * one GameMessageSender.
     */
    GameProxyController(Environment environment, GameMessageSender sender) {
        super(environment);
        ifgameProxy = new GameLifecycleProxy(environment, sender);
        forgameProxy = new GameSendProxy(environment, sender);
        intgameProxy = new com.yy.game.gameproxy.newgame.GameInfoProxy(environment, sender);
        newgameProxy = new com.yy.game.gameproxy.trygame.GameFileProxy(environment, sender);
        // The session proxy's close() is invoked once during construction, right after all four
        // proxies exist.
        forgameProxy.close();
    }

    @Override
    public GameEventService getEventService() {
        return ifgameProxy;
    }

    @Override
    public GameSessionService getSessionService() {
        return forgameProxy;
    }

    @Override
    public GameMessageService getMessageService() {
        return intgameProxy;
    }

    @Override
    public GameNotifyService getNotifyService() {
        return newgameProxy;
    }
}
