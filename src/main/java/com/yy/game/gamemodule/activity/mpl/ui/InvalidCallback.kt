/*
 * Single callback that the invalid-type dialog fires when the user confirms or closes it.
 */
package com.yy.game.gamemodule.activity.mpl.ui

interface InvalidCallback {
    fun onConfirm()
}
