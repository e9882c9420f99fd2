/*
 * Loads one of three not-win register SVGA backgrounds into the owner's resultBgView, chosen by
 * bgType, and plays it. For bgType 0, a string resource is drawn into the animation's "hint" layer
 * in bold white 12 sp sans-serif text via an SVGADrawable. Any other type just starts the view's
 * animation. The task returns without loading when showResult is false or resultBgView is null.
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

class ResultBgSvgaLoadTask implements Runnable {
    final boolean showResult;
    final GameResultDefaultView owner;
    final int bgType;

    ResultBgSvgaLoadTask(GameResultDefaultView ci1, boolean z, int i) { owner = ci1; showResult = z; bgType = i; }
    @Override
    public void run() {
        if (!showResult) return;
        if (owner.resultBgView == null) return;
        // 0 selects the hint resource and 1 the plain resource. Every other value, including
        // negatives, selects the default resource.
        DResource dRes = bgType == 0 ? GameDyRes.registerNotWinHintSvga : bgType == 1 ? GameDyRes.registerNotWinSvga
                : GameDyRes.registerNotWinDefaultSvga;
        DyResLoader.INSTANCE.loadSvga(owner.resultBgView, dRes, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity entity) {
                MLog.info("GameResultPager", "updateResultBG new register onFinished");
                // Checked again at completion, since the field is read at callback time. A cleared
                // view or a null entity means no animation is started.
                if (owner.resultBgView != null && entity != null) {
                    if (bgType == 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        textPaint.setTextSize(ResolutionUtils.spToPx(12f));
                        // The string is bound to the "hint" key, so it is drawn only where the
                        // loaded animation has a layer by that name.
                        dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.al), textPaint, "hint");
                        SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                        owner.resultBgView.setImageDrawable(drawable);
                    }
                    owner.resultBgView.startAnimation();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Load errors are only logged. No fallback image is shown.
                MLog.error("GameResultPager", "newRegisterNotWin err:" + e);
            }
        });
    }
}
