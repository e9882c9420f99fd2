/*
 * A relative layout that shows one game's icon and name. Each constructor inflates the same layout
 * and sets the same background, so edits to that setup belong in all three. GameInfoLoadTask calls
 * showGameInfo before it animates this layout in.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet

import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.game.R
import com.yy.hiyo.game.base.bean.GameInfo

class OthersGameInviteLayout : YYRelativeLayout {
  constructor(context: Context?): super(context) {
    inflate(getContext(), R.layout.returngame, this)
    setBackgroundResource(R.drawable.aZ)
  }

  constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
    inflate(getContext(), R.layout.returngame, this)
    setBackgroundResource(R.drawable.aZ)
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
    inflate(getContext(), R.layout.returngame, this)
    setBackgroundResource(R.drawable.aZ)
  }

  fun showGameInfo(info: GameInfo) {
    // The icon is fetched by ImageLoader from info.iconUrl, while the name text is set
    // immediately.
    ImageLoader.loadImage(findViewById<RoundImageView>(R.id.cS), info.iconUrl)
    findViewById<YYTextView>(R.id.dj).text = info.gname
  }
}
