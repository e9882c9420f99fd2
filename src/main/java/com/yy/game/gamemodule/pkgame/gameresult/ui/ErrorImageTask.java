/*
 * Runs on the main thread after a failed background load. It reveals the owner's fallbackView with
 * a bundled drawable and logs the load error.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ErrorImageTask extends YYTaskExecutor.RunnableEx {
    final ErrorFallbackCallback callback;
    final Exception error;

    ErrorImageTask(ErrorFallbackCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // With no fallback view the task returns at once, so in that case the error is not logged
        // either.
        if (this.callback.owner.fallbackView == null) {
            return;
        }
        this.callback.owner.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this.callback.owner.fallbackView, R.drawable.extendsgame);
        MLog.error("GameResultLandPager", this.error);
    }
}
