package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

/** SelectGameController under the name the controller factories return. */
public abstract class GameSelector extends SelectGameController {
    /**
     * Only the name differs from SelectGameController.
     */
    public GameSelector(Environment environment, ISelectCallBack callBack) {
        super(environment, callBack);
    }
}
