/*
 * Shows a fixed fallback drawable in the host owner's fallbackView and logs the exception given at
 * construction. When that view is null, it returns early, so neither the image nor the log entry
 * is produced.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class NewGameResultFallbackTask extends YYTaskExecutor.RunnableEx {
    final NewGameResultHost callback;
    final Exception exception;

    NewGameResultFallbackTask(NewGameResultHost o, Exception e) { callback = o; exception = e; }
    @Override
    public void run() {
        if (callback.owner.fallbackView == null) return;
        callback.owner.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(callback.owner.fallbackView, R.drawable.f);
        MLog.error("GameResultLandPager", exception);
    }
}
