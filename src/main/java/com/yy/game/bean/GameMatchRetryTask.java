/*
 * Runnable that abandons the current match attempt on model: it sends a cancel request, stops the
 * match heartbeat and removes the pending beat-consume timer. It then posts to the main thread,
 * where each registered GameMatchListener gets onMatchRetry; if the listener list is null, no
 * listener is called.
 */
package com.yy.game.bean;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

//重试
class GameMatchRetryTask implements Runnable {
    final GameDataModel model;

    GameMatchRetryTask(GameDataModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.gameMatchCancelReq(3L);
        //停死循环新的游戏匹配，执行匹配停
        model.stopGameMatchBeat();
        MLog.info("GameDataModel", "gameMatchReq retry");
        YYTaskExecutor.removeTask(model.mBeatConsumeTimer);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (model.mGameMatchListener != null) {
                    for (GameMatchListener gameMatchListener : model.mGameMatchListener) {
                        gameMatchListener.onMatchRetry();
                    }
                }
            }
        });
    }
}
