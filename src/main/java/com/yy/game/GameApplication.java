package com.yy.game;

import android.app.Application;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;

/**
 * The module's own start, in place of the host app: the runtime context and the service registry.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the registry starts, so the application context is already in place when init
        // runs.
        RuntimeContext.sApplicationContext = this;
        ServiceManagerProxy.init();
    }
}
