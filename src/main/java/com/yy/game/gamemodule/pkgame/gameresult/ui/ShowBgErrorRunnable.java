/*
 * Main-thread fallback for a failed background load: it shows the pager's fallbackView with a
 * static drawable and logs the error.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ShowBgErrorRunnable extends YYTaskExecutor.RunnableEx {
    final Exception error;
    final ResultBgLoadCallback owner;

    ShowBgErrorRunnable(ResultBgLoadCallback owner,Exception error) {
        this.owner= owner;
        this.error = error;
    }

    @Override
    public void run() {
        // Without a fallbackView there is nothing to show, and the error is not logged either.
        if (owner.pager.fallbackView == null) {
            return;
        }
        owner.pager.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(owner.pager.fallbackView, R.drawable.g);
        MLog.error("GameResultLandPager", error);
    }
}
