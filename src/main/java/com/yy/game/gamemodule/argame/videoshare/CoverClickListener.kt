/*
 * Forwards a tap on the cover image to the callback's onCoverClick, passing no extra data.
 */
package com.yy.game.gamemodule.argame.videoshare

import android.view.View
import com.yy.game.gamemodule.argame.GameVideoShareCallbacks

internal class CoverClickListener(private  val callback: GameVideoShareCallbacks) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onCoverClick()
    }
}
