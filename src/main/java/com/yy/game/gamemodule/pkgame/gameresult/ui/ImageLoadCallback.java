/*
 * Load callback for the result background that starts owner.bgSvgaView once the SVGA is ready and,
 * on failure, wraps itself and the exception in an ImageLoadFailTask.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

class ImageLoadCallback implements ISvgaLoadCallback {
    final GameResultLandPager owner;

    ImageLoadCallback(GameResultLandPager pager) {
        this.owner = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity entity) {
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        this.owner.bgSvgaView.startAnimation();
    }

    @Override
    public void onFailed(Exception exception) {
        // The failure is handled on the main thread rather than on the thread that called
        // onFailed.
        YYTaskExecutor.postToMainThread(new ImageLoadFailTask(this, exception));
    }
}
