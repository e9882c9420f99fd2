/*
 * UI contract for game sharing: channel choice, loading toggles, share start and finish events,
 * and nullable share parameters.
 */
package com.yy.game.gamemodule.argame

import com.yy.framework.core.ui.UICallBacks
import com.yy.hiyo.share.base.BaseShareChannel

interface GameShareCallback : UICallBacks {
    fun onChannelSelected(channel: BaseShareChannel)
    fun setLoading(arg: Boolean)
    fun onShareStart()
    fun onShareFinish()
    val shareParam: ShareParam?
}
