/*
 * Runnable that loads the registration-result background SVGA into
 * GameResultLandPager.resultBgView and starts it. The type picks registerResultBgType0 or
 * registerResultBgType1, and 2 or any other value picks registerResultBgType2. Only type 0 gets a
 * dynamic text layer before playback, and failures are just logged.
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

class LoadRegisterSvgaRunnable implements Runnable {
    final boolean show;
    final int type;
    final GameResultLandPager pager;

    LoadRegisterSvgaRunnable(GameResultLandPager pager, boolean show, int type) {
        this.pager = pager;
        this.show = show;
        this.type = type;
    }

    @Override
    public void run() {
        // Skipped entirely when show is false or when resultBgView is already null at run time.
        if (show && pager.resultBgView != null) {
            DResource res;
            switch (type){
                case 0:
                    res = GameDResources.registerResultBgType0;
                    break;
                case 1:
                    res = GameDResources.registerResultBgType1;
                    break;
                case 2:
                default:
                    res = GameDResources.registerResultBgType2;
                    break;
            }
            DyResLoader.INSTANCE.loadSvga(pager.resultBgView, res, new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity svgaVideoEntity) {
                    MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                    // Checked again in the callback because the field is read when loading ends,
                    // not when it began; a null video also skips playback.
                    if(pager.resultBgView!=null && svgaVideoEntity!=null){
                        //设置文案
                        if(type==0) {
                            // Puts the R.string.al text, white bold sans-serif at 12sp, into the
                            // layer keyed "hint", then wraps video and text in a new drawable on
                            // the view.
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            String text = ResourceUtils.getString(R.string.al);
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(ResolutionUtils.spToPx(12));
                            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                            dynamicEntity.setDynamicText(text, textPaint, "hint");

                            final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            pager.resultBgView.setImageDrawable(drawable);
                        }

                        pager.resultBgView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    MLog.error("GameResultLandPager",e);
                }
            });
        }
    }
}
