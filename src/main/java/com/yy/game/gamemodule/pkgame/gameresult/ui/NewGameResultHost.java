package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Load callback for the result background; success starts bgSvgaView, failure hands off to
 * NewGameResultFallbackTask on the main thread.
 */
class NewGameResultHost implements ISvgaLoadCallback {
    final GameResultLandPager owner;

    NewGameResultHost(GameResultLandPager pager) {
        this.owner = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity entity) {
        // Guards against the view being released before the load finished.
        if (this.owner.bgSvgaView != null) {
            MLog.info("GameResultLandPager", "updateResultBG onFinished");
            this.owner.bgSvgaView.startAnimation();
        }
    }

    @Override
    public void onFailed(Exception exception) {
        // The failure may be reported off the main thread, so view work is posted.
        YYTaskExecutor.postToMainThread(new NewGameResultFallbackTask(this, exception));
    }
}
