/*
 * Abstract window controller base that keeps the GameHost given at construction in a protected
 * field, so subclasses can reach their host.
 */
package com.yy.game.gamemodule.base.ui;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.framework.core.Environment;

public abstract class GameWindowController extends DefaultWindowController {

    protected GameHost gameHost;

    public GameWindowController(GameHost gameHost, Environment environment) {
        super(environment);

        this.gameHost = gameHost;
    }
}
