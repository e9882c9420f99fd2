/*
 * Handles the end of an SVGA background load for GameResultLandPager and passes any load error on
 * with the failure task.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Starts the background only when bgSvgaView still exists. A failure runs
 * ShowDefaultFallbackTask on the main thread.
 */
class ResultBgNullCheckLoadCallback implements ISvgaLoadCallback {
    final GameResultLandPager pager;

    ResultBgNullCheckLoadCallback(GameResultLandPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity svgaVideoEntity) {
        // bgSvgaView is read when the load ends rather than when it began, so a pager that has
        // dropped the view by then gets neither a start nor a log line.
        if (pager.bgSvgaView != null) {
            MLog.info("GameResultLandPager", "updateResultBG onFinished");
            pager.bgSvgaView.startAnimation();
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Posting keeps the fallback on the main thread, whichever thread reports the failure.
        YYTaskExecutor.postToMainThread(new ShowDefaultFallbackTask(this,e));
    }
}
