/*
 * Makes the pager's fallbackView visible, loads the extendsgame drawable into it, and logs the
 * exception given at construction. If that view is null, the task returns early without showing
 * the image or logging.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ShowExtendsFallbackTask extends YYTaskExecutor.RunnableEx {
    final ResultBgFallbackLoadCallback callback;
    final Exception exception;

    ShowExtendsFallbackTask(ResultBgFallbackLoadCallback o, Exception e) { callback = o; exception = e; }
    @Override
    public void run() {
        if (callback.pager.fallbackView == null) return;
        callback.pager.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(callback.pager.fallbackView, R.drawable.extendsgame);
        MLog.error("GameResultLandPager", exception);
    }
}
