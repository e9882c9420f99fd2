/*
 * Asks IAdService to load ad localAdId with a ShowAdCallback bound to this task. The callback
 * reads callbackId, gameId and gid from here to address its reply to the game, and clears the flag
 * held in runnable.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.wallet.base.IAdService;

class ShowAdTask implements Runnable {
    ShowAdTask(GameCallAppController controller, String callbackId, long gameId,
               int localAdId, YYTaskExecutor.RunnableEx runnable, String gid){
        this.controller = controller;
        this.callbackId = callbackId;
        this.gameId = gameId;
        this.localAdId = localAdId;
        this.runnable = runnable;
        this.gid= gid;
    }

    final GameCallAppController controller;
    final String callbackId;
    final long gameId;
    final int localAdId;
    /**
     * Its arg serves as the pending flag; ShowAdCallback sets it to false on every ad event.
     */
    final YYTaskExecutor.RunnableEx runnable;
    final String gid;

    @Override
    public void run() {
        IAdService adService = controller.getServiceManager().getService(IAdService.class);
        adService.loadAd(localAdId, new ShowAdCallback(this));
    }
}
