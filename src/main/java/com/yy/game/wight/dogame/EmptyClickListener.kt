/*
 * Stateless listener that ignores clicks; attaching it makes a view clickable, so the view
 * consumes taps.
 */
package com.yy.game.wight.dogame

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
