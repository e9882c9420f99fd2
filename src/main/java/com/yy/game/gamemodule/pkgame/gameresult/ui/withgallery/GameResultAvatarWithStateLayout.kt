/*
 * Shows an image in a circle image view, with a border color and a second image's visibility that
 * follow a GameResultState. Each constructor inflates the same layout into this view, so setState
 * and setIcon can be called as soon as it is built.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.ui.widget.image.CircleImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.memoryrecycle.views.YYConstraintLayout
import com.yy.base.memoryrecycle.views.YYImageView

class GameResultAvatarWithStateLayout : YYConstraintLayout {

    /**
     * WIN sets one border color on cT and calls setVisible on cX. TIE and LOSE share the other
     * color and call setGone on cX, so the two look the same.
     */
    fun setState(state: GameResultState) {
        when(state) {
            GameResultState.WIN -> {
                findViewById<CircleImageView>(com.yy.game.R.id.cT).borderColor = 0xFFFFD700.toInt()
                findViewById<YYImageView>(com.yy.game.R.id.cX).setVisible()
            }

            GameResultState.TIE, GameResultState.LOSE -> {
                findViewById<CircleImageView>(com.yy.game.R.id.cT).borderColor = 0xFFD2D2D2.toInt()
                findViewById<YYImageView>(com.yy.game.R.id.cX).setGone()
            }
        }
    }

    /**
     * The string goes to ImageLoader unchanged, and the target is the same cT view whose border
     * setState colors.
     */
    fun setIcon(icon: String) {
        ImageLoader.loadImage(findViewById<CircleImageView>(com.yy.game.R.id.cT), icon)
    }


    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), com.yy.game.R.layout.throwsgame, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), com.yy.game.R.layout.throwsgame, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(getContext(), com.yy.game.R.layout.throwsgame, this)
    }
}
