/*
 * Runnable with the same flow as LoadAltResultBgTask but using the three not-win register
 * backgrounds: when enabled and resultBgView is present, it picks a resource by type, loads it,
 * and on success starts the animation. For type 0 the R.string.al text is drawn into the "hint"
 * slot of a new drawable first.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.GameDResources;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

class LoadResultBgTask implements Runnable {
    /**
     * 0 and 1 select NotWinBg0 and NotWinBg1; every other value gives NotWinBg2.
     */
    final int type;
    final boolean enabled;
    final GameResult2V2Page outer;

    LoadResultBgTask(GameResult2V2Page camerapreviewprocess, boolean z, int i) {
        outer = camerapreviewprocess;
        enabled = z;
        type = i;
    }

    @Override
    public void run() {
        // A disabled task or a missing view makes run a no-op.
        if (enabled && outer.resultBgView != null) {
            DResource resource;
            if (type == 0) {
                resource = GameDResources.newRegisterNotWinBg0;
            } else if (type == 1) {
                resource = GameDResources.newRegisterNotWinBg1;
            } else {
                resource = GameDResources.newRegisterNotWinBg2;
            }

            DyResLoader.INSTANCE.loadSvga(outer.resultBgView, resource, new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity videoEntity) {
                    MLog.info("GameResult2V2Page", "updateResultBG new register onFinished");
                    // Checked again in the callback since the result arrives after run has
                    // returned; a null entity means nothing is started.
                    if (outer.resultBgView != null && videoEntity != null) {
                        if (type == 0) {
                            // Text paint is white, bold sans-serif, with 12sp converted to pixels;
                            // the string is bound to the key "hint".
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                            textPaint.setTextSize(ResolutionUtils.spToPx(12));
                            dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.al), textPaint, "hint");
                            SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                            outer.resultBgView.setImageDrawable(drawable);
                        }
                        outer.resultBgView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    // A failed load is only logged; nothing else is done here.
                    MLog.error("GameResult2V2Page", "newRegisterNotWin err:" + e);
                }
            });
        }

    }
}
