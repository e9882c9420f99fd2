package com.yy.game.forgame;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.dogame.dogame;
import com.yy.game.forgame.dogame.forgame;
import com.yy.game.forgame.dogame.ifgame;
import com.yy.game.forgame.dogame.intgame;

@Deprecated
public class GameProxyController extends DefaultController implements dogame {

    private ifgame ifgameProxy;
    private forgame forgameProxy;
    private intgame intgameProxy;
    private com.yy.game.forgame.dogame.newgame newgameProxy;

    /**
     * Every sub-proxy shares the same environment and message sender, so all of them send through
     * one GameMessageSender.
     */
    GameProxyController(Environment environment, GameMessageSender sender) {
        super(environment);
        ifgameProxy = new com.yy.game.gameproxy.ifgame.dogame(environment, sender);
        forgameProxy = new com.yy.game.gameproxy.intgame.dogame(environment, sender);
        intgameProxy = new com.yy.game.gameproxy.newgame.dogame(environment, sender);
        newgameProxy = new com.yy.game.gameproxy.trygame.dogame(environment, sender);
        // The forgame proxy's ifgame() is invoked once during construction, right after all four
        // proxies exist.
        forgameProxy.ifgame();
    }

    @Override
    public ifgame dogame() {
        return ifgameProxy;
    }

    @Override
    public forgame ifgame() {
        return forgameProxy;
    }

    @Override
    public intgame forgame() {
        return intgameProxy;
    }

    @Override
    public com.yy.game.forgame.dogame.newgame intgame() {
        return newgameProxy;
    }
}
