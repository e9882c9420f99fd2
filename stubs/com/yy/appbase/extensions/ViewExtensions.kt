// Stand-in for the host app's Kotlin extensions (com.yy.appbase.extensions): dp to px, visibility
// helpers.
package com.yy.appbase.extensions

import android.content.res.Resources
import android.view.View

fun Number.dp2Px(): Int = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dp2PxOf")
fun dp2Px(dp: Number): Int = dp.dp2Px()

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
