/*
 * Task run after an image load fails: it shows the callback owner's fallbackView, loads the
 * bundled R.drawable.g into it and logs the error, and does nothing at all when fallbackView is
 * null.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ImageLoadFailTask extends YYTaskExecutor.RunnableEx {
    final Exception error;
    final ImageLoadCallback callback;

    ImageLoadFailTask(ImageLoadCallback callback, Exception e) {
        this.callback = callback;
        this.error = e;
    }

    @Override
    public void run() {
        if (callback.owner.fallbackView == null) {
            return;
        }
        callback.owner.fallbackView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(callback.owner.fallbackView, R.drawable.g);
        MLog.error("GameResultLandPager", error);
    }
}
