package com.yy.game.gamemodule.webgame

import android.content.Context
import android.widget.RelativeLayout
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.dogame_2
import com.yy.game.module.gameroom.ui.classgame
import com.yy.game.module.gameroom.ui.dogame
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.game.service.bean.GamePlayContext

class BackgroundLayer internal constructor(
    private val owner: newgame,
    private val gameWindow: classgame, context: Context,
    backs: UICallBacks, type: AbstractWindow.WindowLayerType, window: classgame?
) :  dogame(context, backs, type, window){
    /**
     * Empty on purpose for this layer: nothing is added to the container.
     */
    override fun dogame(container: RelativeLayout) {}
    /**
     * Disables automatic WebP conversion before any image is loaded into the view.
     */
    override fun dogame(bgView: RecycleImageView) {
        bgView.setAutoTransforToWebpFlag(false)
        val context: GamePlayContext = newgame.newgame(owner)
        val gameInfo = context.gameInfo
        // AR games take their background from a dynamic resource loaded asynchronously through
        // longgame; other games load it by gid.
        if (gameInfo.isARGame) {
            DyResLoader.INSTANCE.getResFilePath(dogame_2.ifgame, longgame(bgView))
        } else {
            com.yy.game.module.intgame.GameLoadingImageManager.getInstance().loadImage(bgView, newgame.newgame(owner).gameInfo.gid)
        }
    }
}
