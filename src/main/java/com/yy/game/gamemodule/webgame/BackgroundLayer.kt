/*
 * Builds a game window whose only customised part is its background image, which is chosen from
 * the owning WebGamePlayer's play context. setGameLayout adds nothing to the container, so the
 * window shows just that background.
 */
package com.yy.game.gamemodule.webgame

import android.content.Context
import android.widget.RelativeLayout
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.DR
import com.yy.game.module.gameroom.ui.AbsGameWindow
import com.yy.game.module.gameroom.ui.GameWindowConfig
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.game.service.bean.GamePlayContext

class BackgroundLayer internal constructor(
    private val owner: WebGamePlayer,
    private val gameWindow: GameWindowConfig, context: Context,
    backs: UICallBacks, type: AbstractWindow.WindowLayerType, window: GameWindowConfig?
) :  AbsGameWindow(context, backs, type, window){
    override fun setGameLayout(container: RelativeLayout) {}
    override fun setGameImage(bgView: RecycleImageView) {
        // WebP auto-conversion is turned off for this view before any image is loaded into it.
        bgView.setAutoTransforToWebpFlag(false)
        val context: GamePlayContext = WebGamePlayer.playContextOf(owner)
        val gameInfo = context.gameInfo
        // AR games take their background from a dynamic resource loaded asynchronously through
        // ArBackgroundCallback; other games load it by gid.
        if (gameInfo.isARGame) {
            DyResLoader.getResFilePath(DR.ar_bg, ArBackgroundCallback(bgView))
        } else {
            // For non-AR games, the gid from the play context is passed to
            // GameLoadingImageManager, which loads the image into bgView.
            com.yy.game.module.intgame.GameLoadingImageManager.getInstance().loadImage(bgView, WebGamePlayer.playContextOf(owner).gameInfo.gid)
        }
    }
}
