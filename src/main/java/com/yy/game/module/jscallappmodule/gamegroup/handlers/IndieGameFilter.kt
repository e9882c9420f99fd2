/*
 * Function predicate that accepts a joined-channel item only when its source equals
 * "hago.indiegame". The literal comes first, so a null source gives false.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import androidx.arch.core.util.Function
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem

internal object IndieGameFilter : Function<MyJoinChannelItem, Boolean> {
    override fun apply(o: MyJoinChannelItem): Boolean {
        return isIndieGame(o)
    }

    fun isIndieGame(item: MyJoinChannelItem): Boolean {
        return "hago.indiegame" == item.source
    }
}
