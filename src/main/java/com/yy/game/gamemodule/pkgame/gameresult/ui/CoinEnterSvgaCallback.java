/*
 * Runs once the coin-entering SVGA has loaded. It starts the animation, plays the "coinEnterPool"
 * sound, and, at one frame of the animation, swaps the owner's defaultView for socialView showing
 * the text given at construction. The owner's coinEnterPlayed flag is shared between this method
 * and the step listener: it is cleared here and set on the first matching step, so repeat calls
 * for that frame do not repeat the swap.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.game.service.IGameAudioService;

class CoinEnterSvgaCallback implements ISvgaLoadCallback {
    final String text;
    final GameResultPagerNew owner;

    CoinEnterSvgaCallback(GameResultPagerNew di1, String s) { owner = di1; text = s; }
    @Override
    public void onFinished(SVGAVideoEntity videoItem) {
        // Without a coinEnterSvga view, nothing is started, no sound plays and the views stay as
        // they are.
        if (owner.coinEnterSvga != null) {
            owner.coinEnterSvga.startAnimation();
            ServiceManagerProxy.getServiceManager().getService(IGameAudioService.class)
                    .play("coinEnterPool");
            // Cleared before the step listener is attached, so every successful load gets its own
            // single view swap.
            owner.coinEnterPlayed = false;
            owner.coinEnterSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {}
                @Override
                public void onFinished() {}
                @Override
                public void onRepeat() {}

                @Override
                public void onStep(int frame, double percentage) {
                    // switch views once when the coin animation reaches frame 56
                    if (frame == 56) {
                        if (!owner.coinEnterPlayed) {
                            owner.coinEnterPlayed = true;
                            owner.socialView.updateText(text);
                            owner.socialView.setShown(true);
                            owner.defaultView.setShown(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(Exception e) {}
}
