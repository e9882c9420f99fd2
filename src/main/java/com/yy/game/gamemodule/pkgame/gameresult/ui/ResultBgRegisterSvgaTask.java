/*
 * Loads one of three register SVGA backgrounds into the owner's resultBgView, chosen by bgType,
 * and starts it. For bgType 0, the loaded animation is wrapped in an SVGADrawable whose "hint"
 * layer carries a string resource rendered bold, white and 12 sp sans-serif. Other types only
 * start the view's animation. Nothing is loaded unless showResult is true and the view exists.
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

class ResultBgRegisterSvgaTask implements Runnable {
    final boolean showResult;
    final GameResultDefaultView owner;
    final int bgType;

    ResultBgRegisterSvgaTask(GameResultDefaultView ci1, boolean z, int i) { owner = ci1; showResult = z; bgType = i; }
    @Override
    public void run() {
        if (!showResult) return;
        if (owner.resultBgView == null) return;
        // Type 0 maps to the hint resource and type 1 to the plain one. Any other number uses the
        // default resource.
        DResource dRes = bgType == 0 ? GameDyRes.registerHintSvga : bgType == 1
                ? GameDyRes.registerSvga : GameDyRes.registerDefaultSvga;
        DyResLoader.INSTANCE.loadSvga(owner.resultBgView, dRes, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity entity) {
                MLog.info("GameResultPager", "updateResultBG new register onFinished");
                // resultBgView is looked up again when the load completes, not captured at start.
                // A view cleared since then, or a null entity, skips playback.
                if (owner.resultBgView != null && entity != null) {
                    if (bgType == 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        textPaint.setTextSize(ResolutionUtils.spToPx(12f));
                        // The text fills the layer keyed "hint" and appears only if the animation
                        // defines that layer.
                        dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.am), textPaint, "hint");
                        SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                        owner.resultBgView.setImageDrawable(drawable);
                    }
                    owner.resultBgView.startAnimation();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed load is logged, and the view is left as it was.
                MLog.error("GameResultPager", "new register err:" + e);
            }
        });
    }
}
