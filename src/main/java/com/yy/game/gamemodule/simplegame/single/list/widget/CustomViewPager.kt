/*
 * ViewPager whose swiping can be switched off. With swipeEnabled false, both touch hooks return
 * false, so the pager neither intercepts its children's touches nor drags pages. Swiping starts
 * enabled.
 */
package com.yy.game.gamemodule.simplegame.single.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var swipeEnabled = true

    fun enableSwipe(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) super.onTouchEvent(ev) else false
    }
}
