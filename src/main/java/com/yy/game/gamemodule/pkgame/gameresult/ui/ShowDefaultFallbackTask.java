/*
 * Makes the pager's fallbackView visible, loads a fixed default drawable into it, and logs the
 * exception given at construction. If fallbackView is null, nothing is shown and nothing is
 * logged.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ShowDefaultFallbackTask extends YYTaskExecutor.RunnableEx {
    final ResultBgNullCheckLoadCallback callback;
    final Exception exception;

    ShowDefaultFallbackTask(ResultBgNullCheckLoadCallback o, Exception e) { callback = o; exception = e; }
    @Override
    public void run() {
        if (callback.pager.fallbackView == null) return;
        callback.pager.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(callback.pager.fallbackView, R.drawable.f);
        MLog.error("GameResultLandPager", exception);
    }
}
