/*
 * SVGA load callback for GameResultLandPager's bgSvgaView. A successful load starts the animation;
 * a failure posts ShowExtendsFallbackTask, carrying the error, to the main thread.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

class ResultBgFallbackLoadCallback implements ISvgaLoadCallback {

    final GameResultLandPager pager;

    ResultBgFallbackLoadCallback(GameResultLandPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity videoEntity) {
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        // There is no null check on bgSvgaView here, unlike ResultBgNullCheckLoadCallback.
        pager.bgSvgaView.startAnimation();
    }

    @Override
    public void onFailed(Exception e) {
        // Posting moves the fallback work onto the main thread, whichever thread reports the
        // failure.
        YYTaskExecutor.postToMainThread(new ShowExtendsFallbackTask(this,e));
    }
}
