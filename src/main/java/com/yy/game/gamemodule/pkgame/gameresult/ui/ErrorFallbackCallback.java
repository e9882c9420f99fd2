/*
 * Load callback for the result background: success starts owner.bgSvgaView, and failure posts an
 * ErrorImageTask to the main thread, which shows a static fallback image instead.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * @description: 数据获取失败，显示回落图片
 */
class ErrorFallbackCallback implements ISvgaLoadCallback {
    final GameResultLandPager owner;

    ErrorFallbackCallback(GameResultLandPager pager) {
        this.owner = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity entity) {
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        this.owner.bgSvgaView.startAnimation();
    }

    @Override
    public void onFailed(Exception exception) {
        // Posting keeps the fallback view work on the main thread, whatever thread reports the
        // failure.
        YYTaskExecutor.postToMainThread(new ErrorImageTask(this, exception));
    }
}
