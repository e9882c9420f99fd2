// Stand-in for the host app's base library (com.yy.appbase.core): the controller that module
// controllers extend.
package com.yy.appbase.core;

import android.app.Activity;

import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.Environment;

public class DefaultController extends AbstractController {

    public DefaultController(Environment environment) {
        super(environment);
    }

    /** A controller of the current environment. */
    public DefaultController() {
        this(Environment.getCurrent());
    }

    public Activity getActivity() {
        return (Activity) mContext;
    }

    /** The controller is done: it no longer handles messages. */
    public void destroy() {
        unregisterFromMsgDispatcher();
    }

    public IServiceManager getServiceManager() {
        return ServiceManagerProxy.getServiceManager();
    }
}
