/*
 * Runnable that, when enabled and the page's resultBgView exists, loads one of three register
 * background SVGA resources chosen by type into that view and starts its animation once loading
 * finishes. Type 0 first swaps in a drawable that writes the R.string.am text into the animation's
 * "hint" slot. It differs from LoadResultBgTask only in its three resources, that string and the
 * failure log.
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

class LoadAltResultBgTask implements Runnable {
    /**
     * 0 and 1 pick their own resource; any other value, including negatives, falls to
     * newRegisterBg2.
     */
    final int type;
    final boolean enabled;
    final GameResult2V2Page outer;

    LoadAltResultBgTask(GameResult2V2Page camerapreviewprocess, boolean z, int i) {
        outer = camerapreviewprocess;
        enabled = z;
        type = i;
    }

    @Override
    public void run() {
        // Both conditions are read when the task runs, not when it is built; if either fails,
        // nothing is loaded.
        if (enabled && outer.resultBgView != null) {
            DResource resource;
            if (type == 0) {
                resource = GameDResources.newRegisterBg0;
            } else if (type == 1) {
                resource = GameDResources.newRegisterBg1;
            } else {
                resource = GameDResources.newRegisterBg2;
            }

            DyResLoader.INSTANCE.loadSvga(outer.resultBgView, resource, new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity videoEntity) {
                    MLog.info("GameResult2V2Page", "updateResultBG new register onFinished");
                    // The field is read again here because loading finishes later and the view may
                    // be gone by then.
                    if (outer.resultBgView != null && videoEntity != null) {
                        if (type == 0) {
                            // Only type 0 builds this drawable, with white bold sans-serif text at
                            // 12sp; other types start the animation without a drawable being set
                            // here.
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                            textPaint.setTextSize(ResolutionUtils.spToPx(12));
                            dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.am), textPaint, "hint");
                            SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                            outer.resultBgView.setImageDrawable(drawable);
                        }

                        outer.resultBgView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    MLog.error("GameResult2V2Page", "new register err:" + e);
                }
            });
        }

    }
}
