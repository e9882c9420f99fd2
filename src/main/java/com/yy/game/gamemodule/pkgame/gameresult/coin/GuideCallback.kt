/*
 * Told when the coin guide ends, whether it was skipped, closed or followed.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

interface GuideCallback {
    fun onGuideDone()
}
