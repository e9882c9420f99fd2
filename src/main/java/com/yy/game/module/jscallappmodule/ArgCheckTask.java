package com.yy.game.module.jscallappmodule;

import com.yy.base.taskexecutor.YYTaskExecutor;

/**
 * Runs after a delay with the pending flag as its argument; ShowAdCallback sets that flag to false
 * on every outcome it handles.
 */
class ArgCheckTask extends YYTaskExecutor.RunnableEx {
    final GameCallAppController controller;

    ArgCheckTask(GameCallAppController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        // Still flagged as pending: the ad never reported back in time
        if (getArg() instanceof Boolean && (boolean)getArg()){
            controller.onShowAdTimeout();
        }
    }
}
