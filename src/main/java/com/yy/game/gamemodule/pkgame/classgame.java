package com.yy.game.gamemodule.pkgame;

import com.yy.framework.core.Environment;

/** PkGameManager under the name GameControllerManager builds for modes 1, 5 and 7. */
public class classgame extends PkGameManager {
    public classgame(Environment environment, int type) {
        super(environment, type);
    }
}
