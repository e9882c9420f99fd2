/*
 * Loads and plays one of three not-win register SVGA backgrounds into the owner's nativeResultBg,
 * chosen by bgType. For bgType 0, the loaded animation is wrapped in an SVGADrawable whose "hint"
 * layer shows a string resource in bold white 12 sp sans-serif text. Other types just start the
 * view's animation once loading ends. Nothing is loaded when showResult is false or the view is
 * absent.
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

class NativeResultBgRegisterSvgaTask implements Runnable {
    final boolean showResult;
    final GameResultPagerNew owner;
    final int bgType;

    NativeResultBgRegisterSvgaTask(GameResultPagerNew di1, boolean z, int i) {
        owner = di1;
        showResult = z;
        bgType = i;
    }

    @Override
    public void run() {
        if (!showResult) return;
        if (owner.nativeResultBg == null) return;
        // bgType 0 picks the hint variant and 1 the plain variant. Any other value, including
        // negatives, falls through to the default variant.
        DResource dRes = bgType == 0 ? GameDyRes.registerNotWinHintSvga : bgType == 1
                ? GameDyRes.registerNotWinSvga : GameDyRes.registerNotWinDefaultSvga;
        DyResLoader.INSTANCE.loadSvga(owner.nativeResultBg, dRes, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity entity) {
                MLog.info("GameResultPagerNew", "updateResultBG new register onFinished");
                // nativeResultBg is read again here, at callback time, rather than captured when
                // loading began. If it has been cleared since, or the entity is null, playback is
                // skipped.
                if (owner.nativeResultBg != null && entity != null) {
                    if (bgType == 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        textPaint.setTextSize(ResolutionUtils.spToPx(12f));
                        // The text is bound to the layer named "hint", so it appears only if the
                        // loaded animation contains a layer with that key.
                        dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.al), textPaint, "hint");
                        SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                        owner.nativeResultBg.setImageDrawable(drawable);
                    }
                    owner.nativeResultBg.startAnimation();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Failures are only logged. The view keeps whatever it showed before.
                MLog.error("GameResultPagerNew", "newRegisterNotWin err:" + e);
            }
        });
    }
}
