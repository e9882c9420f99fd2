/*
 * Handles an SVGA intro load for a MatchGameLayout. On success it starts the animation with a
 * callback that reveals and floats hintView at frame 30 and ends the intro when playback finishes.
 * On a load failure it ends the intro at once. Ending the intro sets introFinished, hides skipView
 * and calls onIntroFinished, so a later hideCountdown does nothing.
 */
package com.yy.game.module.chargame.dogame;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * SVGA 加载监听
 *
 */
class SvgaLoadListener implements ISvgaLoadCallback {

    final MatchGameLayout layout;

    SvgaLoadListener(MatchGameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFinished(SVGAVideoEntity videoEntity) {
        // The playback callback is set before startAnimation so events of this run reach it.
        layout.svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                layout.introFinished = true;
                if (layout.skipView != null) {
                    layout.skipView.setVisibility(View.GONE);
                }
                if (layout.callback != null) {
                    layout.callback.onIntroFinished();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
                // Frame 30 is matched exactly, so the hint is shown each time playback passes that
                // frame.
                if (frame == 30) {
                    if (layout.hintView != null) {
                        layout.hintView.setVisibility(View.VISIBLE);
                        layout.floatView(layout.hintView);
                    }
                }
            }
        });
        layout.svgaView.startAnimation();
    }

    @Override
    public void onFailed(Exception e) {
        layout.introFinished = true;
        if (layout.skipView != null) {
            layout.skipView.setVisibility(View.GONE);
        }
        if (layout.callback != null) {
            layout.callback.onIntroFinished();
        }
    }
}
