/*
 * Once the exit dialog's SVGA file loads, puts a bundled drawable into the animation's "img_14"
 * image slot and starts playback on the given view. A failed load is ignored.
 */
package com.yy.game.gamerecom.ui.v2

import android.graphics.BitmapFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.framework.core.ui.svga.YYSvgaImageView
import com.yy.game.R

class ExitDialogSvgaCallback(private val svgaView: YYSvgaImageView, private val owner: RecommendGameExitDialog)
    : ISvgaLoadCallback{
    override fun onFinished(entity: SVGAVideoEntity?) {
        val dynamicEntity = SVGADynamicEntity()
        RecommendGameExitDialog.context(owner).resources.let { res ->
            BitmapFactory.decodeResource(res, R.drawable.E)?.let {
                dynamicEntity.setDynamicImage(it, "img_14")
                svgaView.setVideoItem(entity, dynamicEntity)
                svgaView.loopCount = -1
                svgaView.clearsAfterStop = false
                svgaView.startAnimation()
            }
        }

    }

    override fun onFailed(e: Exception?) {

    }
}
