/*
 * Hosts a draggable float (the DragView) and a side bar that slides out from whichever edge the
 * float docks to. The init block inflates the layout and wires the clicks. Close goes to callback,
 * the collapse bar plays the slide animator, and the collapse icon reverses it. The resolution
 * icon hides the bar and attaches a ResolutionManager. As DragListener, drag state 1 shows the
 * float and state 2 builds a new slide animator for the docked side. animator is null until the
 * first drag ends, so clicks that start or reverse it do nothing before then. Resolution changes
 * are passed on to callback.
 */
package com.yy.game.gamemodule.cloudgame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.LanguageUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.game.R
import com.yy.game.gamemodule.cloudgame.ContainerCallback
import com.yy.game.gamemodule.cloudgame.DragListener
import com.yy.game.gamemodule.cloudgame.ResolutionListener

class FunctionContainer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : YYFrameLayout(context, attrs, defStyle), DragListener, ResolutionListener {

    /**
     * Reverses the slide animator. It is removed from YYTaskExecutor when the user collapses the
     * bar or opens the resolution view, so it cannot hide the bar later.
     */
    private val mInitialTask: Runnable by lazy { Runnable { animator?.reverse() } }
    /**
     * Created on first use, which is the setListener call at the end of init.
     */
    private val mResolutionManager: ResolutionManager by lazy { ResolutionManager(context) }

    var callback: ContainerCallback? = null
    /**
     * Side last applied to clSpreadBar, so the mirroring is changed only when the docking side
     * flips.
     */
    private var lastLeft = LanguageUtils.isLtr()
    private var animator: ObjectAnimator? = null
    /**
     * These getters run findViewById on every access instead of caching the view.
     */
    private val clSpreadBar: View get() = findViewById(R.id.clSpreadBar)
    private val clCollapseBar: View get() = findViewById(R.id.clCollapseBar)
    private val clFloat: View get() = findViewById(R.id.clFloat)
    private val clDragContainer: View get() = findViewById(R.id.clDragContainer)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_function_container, this)
        findViewById<YYImageView>(R.id.ivClose).setOnClickListener { callback?.onCloseClicked() }
        findViewById<ConstraintLayout>(R.id.clCollapseBar).setOnClickListener {
            animator?.start()
        }
        findViewById<YYImageView>(R.id.ivCollapse).setOnClickListener {
            if (clSpreadBar.visibility == visibility) {
                YYTaskExecutor.removeTask(mInitialTask)
                animator?.reverse()
            }
        }
        findViewById<YYImageView>(R.id.ivResolution).setOnClickListener {
            clSpreadBar.visibility = View.GONE
            YYTaskExecutor.removeTask(mInitialTask)// 不再隐藏
            mResolutionManager.attachTo(this)
            // This container click listener exists only after the resolution icon is pressed. When
            // the manager is enabled, a click expands it and shows the bar again.
            setOnClickListener {
                if (mResolutionManager.isEnabled()) {
                    mResolutionManager.expand()
                    clSpreadBar.visibility = View.VISIBLE
                    // 禁止点击，仅消耗事件
                    isClickable = false
                }
            }
        }
        findViewById<DragView>(R.id.clDragContainer).dragListener = this
        mResolutionManager.setListener(this)
    }

    override fun onStateChange(state: Int, leftDocked: Boolean) {
        when (state) {
            1 -> {
                clCollapseBar.visibility = View.GONE
                clFloat.visibility = View.VISIBLE
            }
            2 -> {
                clCollapseBar.visibility = View.VISIBLE
                clFloat.visibility = View.GONE
                // Copies the drag container's vertical offset so the bar appears level with where
                // the float was dropped.
                clSpreadBar.translationY = clDragContainer.translationY
                animateDock(leftDocked)
            }
        }
    }

    private fun animateDock(leftDocked: Boolean) {
        if (leftDocked) {
            // The bar starts with only its last 36dp showing and slides to 0. With a 300px bar and
            // 36dp = 108px, it runs from -192 to 0.
            val startX = ResolutionUtils.dip2Px(36f) - clSpreadBar.width.toFloat()
            animator = ObjectAnimator.ofFloat(clSpreadBar, View.TRANSLATION_X, startX, 0f)
            mResolutionManager.onDockChanged(leftDocked)
        } else {
            // Mirror of the left case: with width 1080, a 300px bar and 36dp = 108px, the bar
            // slides from 972 to 780.
            val endX = width.toFloat() - ResolutionUtils.dip2Px(36f)
            val finalX = width - clSpreadBar.width.toFloat()
            animator = ObjectAnimator.ofFloat(
                    clSpreadBar,
                    View.TRANSLATION_X,
                    endX,
                    finalX
            )
        }
        // When docked right the bar is mirrored, so its contents face away from the right edge.
        if (lastLeft != leftDocked) {
            clSpreadBar.rotationY = if (leftDocked) 0f else 180f
        }
        mResolutionManager.onDockChanged(leftDocked)
        lastLeft = leftDocked
        // Both branches assign animator, so it is non-null here.
        setUpAnimator(animator!!)
    }

    /**
     * Sets timing on the newly built animator. A forward run shows the bar and hides the collapse
     * bar at the start; a reverse run does the opposite at the end.
     */
    private fun setUpAnimator(animator: ObjectAnimator?) {
        animator?.duration = 300
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                if (isReverse) {
                    clSpreadBar.visibility = View.GONE
                    clCollapseBar.visibility = View.VISIBLE
                }
            }

            override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                if (!isReverse) {
                    clSpreadBar.visibility = View.VISIBLE
                    clCollapseBar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Passes the value chosen in the ResolutionManager on to the owner through callback.
     */
    override fun onResolutionChanged(value: Int) {
        callback?.onResolutionChanged(value)
    }

}
