/*
 * Starts the coin SVGA once it has loaded and plays the coinEnterPool sound. At frame 56 of the
 * animation it shows the pager's tip and its coin result panel with the stored GameCoinResult.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.game.coins.GameCoinResult;
import com.yy.hiyo.game.service.IGameAudioService;

class ShowCoinResultSvgaCallback implements ISvgaLoadCallback {
    final String tip;
    final GameCoinResult result;
    final GameResultLandPager pager;

    ShowCoinResultSvgaCallback(GameResultLandPager pager,String tip, GameCoinResult result) {
        this.pager = pager;
        this.tip = tip;
        this.result = result;
    }

    @Override
    public void onFinished(SVGAVideoEntity videoEntity) {
        // Nothing happens when coinSvga is already gone by the time loading ends.
        if (pager.coinSvga != null) {
            pager.coinSvga.startAnimation();
            // coinPlayed is cleared before the step callback is attached, so each load fires the
            // tip and panel once. onStep sets it on the first frame-56 step, so hitting that frame
            // again does nothing.
            pager.coinPlayed = false;
            IGameAudioService audioService = ServiceManagerProxy.getServiceManager().getService(IGameAudioService.class);
            audioService.play("coinEnterPool");
            MLog.info("GameResultLandPager", "showCoinResult start svga");
            pager.coinSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {
                    if (i == 56 && !pager.coinPlayed) {
                        pager.coinPlayed = true;
                        pager.showTip(tip);
                        pager.showCoinResultPanel(result);
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
