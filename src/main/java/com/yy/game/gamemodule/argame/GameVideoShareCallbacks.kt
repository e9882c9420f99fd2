package com.yy.game.gamemodule.argame

import com.yy.framework.core.ui.UICallBacks
import com.yy.hiyo.share.base.BaseShareChannel

/** What the video share window hands back to its controller. */
interface GameVideoShareCallbacks : UICallBacks {
    /**
     * The controller closes the page the same way whatever fromButton is.
     */
    fun onBackClick(fromButton: Boolean)

    fun onCoverClick()

    fun onPlayStatusClick()

    fun onShareChannelClick(channel: BaseShareChannel)

    /**
     * Null until a share message has arrived.
     */
    val shareParam: ShareParam?
}
