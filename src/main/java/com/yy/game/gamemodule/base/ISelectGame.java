package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

/** The select controller under the name the pkgame callers use. */
public abstract class ISelectGame extends GameSelector {
    /**
     * Only the name differs from GameSelector.
     */
    public ISelectGame(Environment environment, ISelectCallBack callBack) {
        super(environment, callBack);
    }
}
