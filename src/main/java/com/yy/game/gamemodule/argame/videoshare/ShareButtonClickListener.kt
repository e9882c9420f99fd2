/*
 * Turns a tap on the share button into onShareChannelClick with a new BaseShareChannel fixed to id
 * 14; no statistics event is sent here.
 */
package com.yy.game.gamemodule.argame.videoshare

import android.view.View
import com.yy.game.gamemodule.argame.GameVideoShareCallbacks
import com.yy.hiyo.share.base.BaseShareChannel

internal class ShareButtonClickListener (private  val callback: GameVideoShareCallbacks) : View.OnClickListener  {

    override fun onClick(v: View) {
        callback.onShareChannelClick(BaseShareChannel().apply {
            id = 14
        })
    }
}
