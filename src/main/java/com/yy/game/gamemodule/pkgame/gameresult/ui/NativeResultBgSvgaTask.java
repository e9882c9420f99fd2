/*
 * Loads and plays one of three register SVGA backgrounds into the owner's nativeResultBg, selected
 * by bgType. With bgType 0, a bold white 12 sp sans-serif string resource is drawn into the
 * animation's "hint" layer through an SVGADrawable before playback. For the other types, the
 * view's animation is simply started. The task exits at once if showResult is false or the view is
 * missing.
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
import com.yy.game.R;
import com.yy.game.GameDyRes;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

class NativeResultBgSvgaTask implements Runnable {
    final boolean showResult;
    final GameResultPagerNew owner;
    final int bgType;

    NativeResultBgSvgaTask(GameResultPagerNew di1, boolean z, int i) { owner = di1; showResult = z; bgType = i; }
    @Override
    public void run() {
        if (!showResult) return;
        if (owner.nativeResultBg == null) return;
        // The mapping is 0 to the hint resource and 1 to the plain resource. Every other value,
        // negatives included, gets the default resource.
        DResource dRes = bgType == 0 ? GameDyRes.registerHintSvga : bgType == 1
                ? GameDyRes.registerSvga : GameDyRes.registerDefaultSvga;
        DyResLoader.INSTANCE.loadSvga(owner.nativeResultBg, dRes, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity entity) {
                MLog.info("GameResultPagerNew", "updateResultBG new register onFinished");
                // Both the view and the entity are checked when loading finishes. A view cleared
                // in the meantime, or a null entity, means nothing is played.
                if (owner.nativeResultBg != null && entity != null) {
                    if (bgType == 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        textPaint.setTextSize(ResolutionUtils.spToPx(12f));
                        // The string is attached to the "hint" key, so it only shows if the loaded
                        // animation has a layer with that name.
                        dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.am), textPaint, "hint");
                        SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                        owner.nativeResultBg.setImageDrawable(drawable);
                    }
                    owner.nativeResultBg.startAnimation();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the error is logged and nothing else changes in the view.
                MLog.error("GameResultPagerNew", "new register err:" + e);
            }
        });
    }
}
