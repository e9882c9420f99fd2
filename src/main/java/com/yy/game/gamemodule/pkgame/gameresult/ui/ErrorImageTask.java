package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

/**
 * Main-thread task that shows the static fallback image after the background SVGA failed.
 */
class ErrorImageTask extends YYTaskExecutor.RunnableEx {
    final ErrorFallbackCallback this$1;
    final Exception val$e;

    ErrorImageTask(ErrorFallbackCallback errorFallbackCallback, Exception exc) {
        this.this$1 = errorFallbackCallback;
        this.val$e = exc;
    }

    @Override
    public void run() {
        // The pager may have released its views before this task ran.
        if (this.this$1.owner.fallbackView == null) {
            return;
        }
        this.this$1.owner.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this.this$1.owner.fallbackView, R.drawable.extendsgame);
        // The error is logged after the fallback is shown, so it is logged even when loading the
        // image fails silently.
        MLog.error("GameResultLandPager", this.val$e);
    }
}
