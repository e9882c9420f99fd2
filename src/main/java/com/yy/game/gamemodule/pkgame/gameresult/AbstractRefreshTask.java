/*
 * Runnable that, on whatever thread runs it, posts to the main thread and asks the result window
 * controller to refresh its shown result.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;

/**
 * <p>Description: 更新界面Runnable </p>
 */
class AbstractRefreshTask extends YYTaskExecutor.RunnableEx {
    final GameResultWindowController view;

    AbstractRefreshTask(GameResultWindowController view) {
        this.view = view;
    }

    @Override
    public void run() {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                view.refreshResult();
            }
        });
    }
}
