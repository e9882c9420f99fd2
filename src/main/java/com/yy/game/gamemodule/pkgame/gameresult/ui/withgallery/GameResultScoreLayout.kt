/*
 * A horizontal, centred row that shows the self score and the others' score side by side and
 * colours them by the match state. Each of the three constructors repeats the same setup: it
 * inflates the layout into this view and gives both score texts the number typeface. A change to
 * that setup must therefore be made in all three. bindScores is the only update path, and it
 * rewrites both texts and, for a known state, both colours on every call.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.FontUtils
import com.yy.game.R

class GameResultScoreLayout : YYLinearLayout {
  constructor(context: Context?) : super(context) {
    inflate(getContext(), R.layout.switchgame, this)
    // The typeface is set only at runtime, not in the IDE layout preview.
    if(!isInEditMode) {
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dt), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dm), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
    }

    gravity = Gravity.CENTER
    orientation = LinearLayout.HORIZONTAL
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    inflate(getContext(), R.layout.switchgame, this)
    if(!isInEditMode) {
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dt), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dm), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
    }

    gravity = Gravity.CENTER
    orientation = LinearLayout.HORIZONTAL
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    inflate(getContext(), R.layout.switchgame, this)
    if(!isInEditMode) {
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dt), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
      FontUtils.setFontType(findViewById<YYTextView>(R.id.dm), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
    }

    gravity = Gravity.CENTER
    orientation = LinearLayout.HORIZONTAL
  }

  fun bindScores(selfScore: Int, othersScore: Int, state: GameResultState) {
    findViewById<YYTextView>(R.id.dt).text = selfScore.toString()
    findViewById<YYTextView>(R.id.dm).text = othersScore.toString()

    // WIN gives the self score 0xFFFFC102 and the others' score 0xFFFFFFFF, LOSE swaps them, and
    // TIE sets both to 0xFFFFFFFF. For example, bindScores(3, 5, LOSE) shows 3 in 0xFFFFFFFF and 5
    // in 0xFFFFC102. Any other state leaves the previous colours in place.
    when (state) {
      GameResultState.WIN -> {
        findViewById<YYTextView>(R.id.dt).setTextColor(0xFFFFC102.toInt())
        findViewById<YYTextView>(R.id.dm).setTextColor(0xFFFFFFFF.toInt())
      }
      GameResultState.LOSE -> {
        findViewById<YYTextView>(R.id.dt).setTextColor(0xFFFFFFFF.toInt())
        findViewById<YYTextView>(R.id.dm).setTextColor(0xFFFFC102.toInt())
      }
      GameResultState.TIE -> {
        findViewById<YYTextView>(R.id.dt).setTextColor(0xFFFFFFFF.toInt())
        findViewById<YYTextView>(R.id.dm).setTextColor(0xFFFFFFFF.toInt())
      }
      else -> {

      }
    }
  }
}
