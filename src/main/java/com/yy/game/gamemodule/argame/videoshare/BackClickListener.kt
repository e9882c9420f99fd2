/*
 * Forwards a tap on the back icon to the callback with true, then reports a back_click event
 * carrying gameId and innerMode from shareParam; both are null when shareParam is null.
 */
package com.yy.game.gamemodule.argame.videoshare

import android.view.View
import com.yy.game.gamemodule.argame.GameVideoShareCallbacks
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class BackClickListener(private val callback: GameVideoShareCallbacks) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onBackClick(true)

        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20045485")
            .put("function_id", "back_click")
            .put("gid", callback.shareParam?.gameId)
            .put("source", callback.shareParam?.innerMode?.toString()))
    }
}
