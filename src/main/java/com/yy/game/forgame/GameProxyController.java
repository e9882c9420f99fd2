/*
 * Supplies four game services: event, session, message and notify. Each is built once in the
 * constructor from the same environment and sender, and its getter returns that same object every
 * time.
 */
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

    /**
     * Each field is assigned only in the constructor.
     */
    private GameEventService eventProxy;
    private GameSessionService sessionProxy;
    private GameMessageService messageProxy;
    private GameNotifyService notifyProxy;

    /**
     * Package-private; GameMessageProxy creates it and passes itself as the sender.
     */
    GameProxyController(Environment environment, GameMessageSender sender) {
        super(environment);
        // The event service is a GameLifecycleProxy, the session service a GameSendProxy, the
        // message service a GameInfoProxy and the notify service a GameFileProxy.
        eventProxy = new GameLifecycleProxy(environment, sender);
        sessionProxy = new GameSendProxy(environment, sender);
        messageProxy = new com.yy.game.gameproxy.newgame.GameInfoProxy(environment, sender);
        notifyProxy = new com.yy.game.gameproxy.trygame.GameFileProxy(environment, sender);
        // The session proxy's close() is invoked once during construction, right after all four
        // proxies exist.
        sessionProxy.close();
    }

    @Override
    public GameEventService getEventService() {
        return eventProxy;
    }

    @Override
    public GameSessionService getSessionService() {
        return sessionProxy;
    }

    @Override
    public GameMessageService getMessageService() {
        return messageProxy;
    }

    @Override
    public GameNotifyService getNotifyService() {
        return notifyProxy;
    }
}
