package com.yy.game.gamerecom.ui.v2

import android.widget.RelativeLayout
import com.yy.game.gamerecom.RecommendGamePlayListener

/**
 * The three-argument dogame builds and shows the float view; the no-argument one stops its pending
 * hide.
 */
interface newgame {
    fun dogame(
        container: RelativeLayout?,
        datas: List<com.yy.game.gamerecom.dogame.RecomGameBase>,
        callback: RecommendGamePlayListener?
    )

    fun dogame()
}
