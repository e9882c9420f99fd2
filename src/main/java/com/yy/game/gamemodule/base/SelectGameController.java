/*
 * Abstract window controller for choosing a game. It keeps the callback given at construction in a
 * package-visible field, and subclasses implement startSelect.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public abstract class SelectGameController extends DefaultWindowController {

    ISelectCallBack selectCallBack;

    public SelectGameController(Environment environment, ISelectCallBack callBack) {
        super(environment);
        this.selectCallBack = callBack;
    }

    public abstract void startSelect(GameSelectContext selectContext);

}
