/*
 * Landscape twin of the classic background task: if animation is enabled and the owner's svgaView
 * exists, it loads one of three land background resources chosen by gameType and starts it. The
 * anonymous callback re-reads owner.svgaView once loading ends. For gameType 0 it wraps the entity
 * in a drawable whose "hint" slot carries a localized string. Load failures are only logged.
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

class LandBgSvgaTask implements Runnable {
    final GameResultLandPager owner;
    final boolean enableBgAnimat;
    final int gameType;

    LandBgSvgaTask(GameResultLandPager owner, boolean enableBgAnimat, int gameType) {
        this.owner = owner;
        this.enableBgAnimat = enableBgAnimat;
        this.gameType = gameType;
    }

    @Override
    public void run() {
        // If the flag is false or svgaView is null, nothing is loaded, so the callback is never
        // created or registered.
        if (this.enableBgAnimat && this.owner.svgaView != null) {
            final ISvgaLoadCallback callback = new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity entity) {
                    MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                    // Re-checked because the callback fires later, after owner.svgaView may have
                    // been cleared; a null entity also skips the animation.
                    if (LandBgSvgaTask.this.owner.svgaView != null && entity != null) {
                        if (LandBgSvgaTask.this.gameType == 0) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            // The int -1 is opaque white and style 1 below is Typeface.BOLD;
                            // spToPx turns 12sp into pixels for this device.
                            textPaint.setColor(-1);
                            textPaint.setTextSize(ResolutionUtils.spToPx(12.0f));
                            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
                            dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.al), textPaint, "hint");
                            // Only type 0 swaps in a drawable with dynamic text; other types just
                            // start whatever the view already holds.
                            LandBgSvgaTask.this.owner.svgaView.setImageDrawable(new SVGADrawable(entity, dynamicEntity));
                        }
                        LandBgSvgaTask.this.owner.svgaView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    MLog.error("GameResultLandPager", e);
                }
            };
            // Example: 0 selects landBgTypeZero, 1 selects landBgTypeOne, and every other value,
            // for instance 5, selects landBgTypeOther.
            DResource dResource = this.gameType == 0 ? GameDynamicResources.landBgTypeZero : this.gameType == 1 ? GameDynamicResources.landBgTypeOne : GameDynamicResources.landBgTypeOther;
            DyResLoader.INSTANCE.loadSvga(this.owner.svgaView, dResource, callback);
        }
    }
}
