/*
 * A container the user can drag around inside its parent; when released it snaps to the left or
 * right edge. Once the finger moves more than 6dp, onInterceptTouchEvent takes the gesture from
 * the children. From then on onTouchEvent moves the view by translation, keeps it inside the
 * parent and tracks which half it is in. dragListener gets state 1 on the first move and state 2
 * after release, each time with the docking side.
 */
package com.yy.game.gamemodule.cloudgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.yy.base.logger.MLog
import com.yy.base.utils.LanguageUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.game.gamemodule.cloudgame.DragListener
import kotlin.math.pow
import kotlin.math.sqrt

class DragView(
        context: Context, attrs: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var dragListener: DragListener? = null

    /**
     * Raw screen coordinates of the last handled touch point. They are reset on ACTION_DOWN and
     * moved forward on each move, so every move applies only the change since the previous event.
     */
    private var originX = 0f
    private var originY = 0f

    /**
     * Makes state 1 fire only once per drag; it is cleared again in the posted release handler.
     */
    private var started = false
    /**
     * Starts on the left for left-to-right layouts and on the right for right-to-left. It
     * remembers the side last applied, so rotationY changes only when the side flips.
     */
    private var lastDockedLeft = !LanguageUtils.isRtl()
    private var dockedLeft = !LanguageUtils.isRtl()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                originX = ev.rawX
                originY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Straight-line distance from the press point, in pixels. A move of 3 by 4 pixels
                // gives 5, which is under the 6dp threshold, so the children still get the events.
                val distance = sqrt((ev.rawX - originX).toDouble().pow(2.0) + (ev.rawY - originY).toDouble().pow(2.0))
                return distance.toInt() > ResolutionUtils.dip2Px(6.0f)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Assumes the view is attached under a ViewGroup; a null parent makes this cast throw.
        val pWidth = (parent as ViewGroup).width
        val pHeight = (parent as ViewGroup).height
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                originX = event.rawX
                originY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (!started) {
                    started = true
                    dragListener?.onStateChange(1, dockedLeft)
                }
                // x already includes translationX, so the target is the current position plus the
                // finger's delta. For example, x 100 plus a 20px move gives 120.
                val desX = x + (event.rawX - originX)
                val desY = y + (event.rawY - originY)
                MLog.info(TAG, "rawX=${event.rawX},mOriginX=$originX")
                // The bounds check uses the new position, so a move that would go past the
                // parent's edge is not applied.
                if (desY >= 0 && desY + height <= pHeight) translationY = desY
                // The side is then judged by comparing the view's centre with the parent's centre,
                // using integer halves. With parent 1080, width 200 and translationX 400, 500 <
                // 540, so the view docks left.
                if (desX >= 0 && desX + width <= pWidth) translationX = desX
                // 贴边策略，优先按左右
                dockedLeft = translationX + width / 2 < pWidth / 2
                originX = event.rawX
                originY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Posted, so it runs after the current event is finished. It clears started, snaps
                // to the edge and reports state 2.
                post {
                    started = false
                    dockToEdge(pWidth)
                    dragListener?.onStateChange(2, dockedLeft)
                    dockToEdge(pWidth)
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Places the view at 0 or at pWidth minus its width. When docked right, the view is mirrored
     * with rotationY 180.
     */
    private fun dockToEdge(pWidth: Int) {
        post {
            translationX = if (dockedLeft) 0f else pWidth.toFloat() - width
            if (lastDockedLeft != dockedLeft) {
                rotationY = if (dockedLeft) 0f else 180f
            }
            lastDockedLeft = dockedLeft
        }
    }

    companion object {
        private const val TAG = "DragView"
    }

}
