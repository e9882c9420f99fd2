// Stand-in for the host app's dynamic-resource loader (com.yy.hiyo.dyres.api): the SVGA renderer is
// not rebuilt, so every animation load fails, which sends callers to their fallback images.
package com.yy.hiyo.dyres.api

import com.opensource.svgaplayer.SVGAImageView
import com.yy.base.logger.MLog
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.hiyo.dyres.inner.DResource

object DyResLoader {
    fun loadSvga(view: SVGAImageView?, res: DResource?, autoPlay: Boolean) {
        MLog.info("DyResLoader", "no SVGA renderer, %s not played (autoPlay %s)", res, autoPlay)
    }

    fun loadSvga(view: SVGAImageView?, res: DResource?, callback: ISvgaLoadCallback?) {
        callback?.onFailed(UnsupportedOperationException("no SVGA renderer for $res"))
    }
}
