// Stand-in for the host app's view extensions (com.yy.appbase.extensions).
package com.yy.appbase.extensions

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
