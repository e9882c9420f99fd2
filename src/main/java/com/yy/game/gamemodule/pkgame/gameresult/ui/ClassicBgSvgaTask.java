/*
 * Loads the classic result background SVGA into the owner's svgaView and starts it, choosing one
 * of three dynamic resources by gameType. The task does nothing unless background animation is
 * enabled and the view exists. Loading goes through DyResLoader with an anonymous callback. On
 * success the callback re-reads owner.svgaView and, for gameType 0, builds a drawable whose "hint"
 * slot shows a localized string before starting the animation; failures are only logged.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.GameDynamicResources;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

class ClassicBgSvgaTask implements Runnable {
    final GameResultLandPager owner;
    final boolean enableBgAnimat;
    final int gameType;

    ClassicBgSvgaTask(GameResultLandPager owner, boolean enableBgAnimat, int gameType) {
        this.owner = owner;
        this.enableBgAnimat = enableBgAnimat;
        this.gameType = gameType;
    }

    @Override
    public void run() {
        // A false flag or a null view means no load starts, so neither callback below can ever
        // fire.
        if (this.enableBgAnimat && this.owner.svgaView != null) {
            final ISvgaLoadCallback callback = new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity entity) {
                    MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                    // The view is read again from the owner rather than captured, because the
                    // callback runs after the load and the owner's field may have become null by
                    // then.
                    if (ClassicBgSvgaTask.this.owner.svgaView != null && entity != null) {
                        if (ClassicBgSvgaTask.this.gameType == 0) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            // As an ARGB int, -1 is opaque white, and style 1 below is
                            // Typeface.BOLD; the 12sp size is converted to pixels for the current
                            // screen density.
                            textPaint.setColor(-1);
                            textPaint.setTextSize(ResolutionUtils.spToPx(12.0f));
                            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
                            dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.am), textPaint, "hint");
                            // Only type 0 replaces the drawable here; for type 1 and any other
                            // type nothing is set before startAnimation.
                            ClassicBgSvgaTask.this.owner.svgaView.setImageDrawable(new SVGADrawable(entity, dynamicEntity));
                        }
                        ClassicBgSvgaTask.this.owner.svgaView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    MLog.error("GameResultLandPager", e);
                }
            };
            // Example: gameType 0 picks classicBgTypeZero, 1 picks classicBgTypeOne, and any other
            // value, such as 2 or -1, falls through to classicBgTypeOther.
            DResource dResource = this.gameType == 0 ? GameDynamicResources.classicBgTypeZero : this.gameType == 1 ? GameDynamicResources.classicBgTypeOne : GameDynamicResources.classicBgTypeOther;
            DyResLoader.INSTANCE.loadSvga(this.owner.svgaView, dResource, callback);
        }
    }
}
