package com.yy.game.gamerecom.ui.v2

import android.widget.RelativeLayout
import com.yy.game.gamerecom.RecommendGamePlayListener

/**
 * show builds and shows the float view; release stops its pending hide.
 */
interface IFloatViewComponent {
    /**
     * A null container, empty data, or data with no RecomGameItem shows nothing. callback goes to
     * the float view.
     */
    fun show(
        container: RelativeLayout?,
        datas: List<com.yy.game.gamerecom.dogame.RecomGameBase>,
        callback: RecommendGamePlayListener?
    )

    /**
     * Also clears the view's animation and releases it.
     */
    fun release()
}
