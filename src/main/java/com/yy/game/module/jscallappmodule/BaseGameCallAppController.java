/*
 * Abstract base for controllers that handle calls from games into the app, holding the Cocos proxy
 * service and the IGameCallAppHandler array given at construction. init is final and always runs
 * the subclass's onInit and then the onInitFinished hook, so subclasses change setup without
 * changing that order.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

public abstract class BaseGameCallAppController extends DefaultController {

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getCocosProxyService.
     */
    ICocosProxyService cocosProxyService;
    private IGameCallAppHandler[] handlers;

    public BaseGameCallAppController(Environment environment, ICocosProxyService cocosProxyService,
                                     IGameCallAppHandler[] handlers) {
        super(environment);
        this.cocosProxyService = cocosProxyService;
        this.handlers = handlers;
    }

    /**
     * Returns the array passed to the constructor itself.
     */
    public IGameCallAppHandler[] getHandlers() {
        return handlers;
    }

    public final void init() {
        MLog.info("BaseGameCallAppController", "init");
        onInit();
        onInitFinished();
    }

    protected abstract void onInit();

    public void onDestroy() {

    }

    public void onInitFinished() {
    }

    public ICocosProxyService getCocosProxyService() {
        return cocosProxyService;
    }
}
