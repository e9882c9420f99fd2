/*
 * SVGA load callback for GameResultLandPager's bgSvgaView. It starts the animation on success and,
 * on failure, posts ShowBgErrorRunnable to show the static fallback image.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

class ResultBgLoadCallback implements ISvgaLoadCallback {
    final GameResultLandPager pager;

    ResultBgLoadCallback(GameResultLandPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity svgaVideoEntity) {
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        pager.bgSvgaView.startAnimation();
    }

    @Override
    public void onFailed(Exception e) {
        // The error is passed along so that ShowBgErrorRunnable can log it after showing the
        // fallback.
        YYTaskExecutor.postToMainThread(new ShowBgErrorRunnable(this,e));
    }
}
