/*
 * Builds a fixed-width dialog that shows a game name inside a formatted string resource and
 * exposes its two action views.
 */
package com.yy.game.module.subaccount.follow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.yy.base.memoryrecycle.views.YYButton
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.dialog.frame.YYDialog.YYDialog
import com.yy.game.R

class FollowDialog(context: Context, gameName: String) : YYDialog(context, R.style.follow_dialog) {
    /**
     * Assigned once in init; callers cannot reach it.
     */
    private val tvContent: YYTextView
    /**
     * Private setter: outside code can read the button, for example to attach a listener, but
     * cannot replace it.
     */
    lateinit var btnFollow: YYButton
        private set
    /**
     * Declared before the init block, so Kotlin inflates this layout before the lookups below run.
     */
    private val rootView = View.inflate(context, R.layout.dialog_follow_official_msg, null)

    lateinit var tvNotFollow: YYTextView
        private set

    init {
        // Width is fixed at 315dp, converted to pixels; height wraps the content.
        val layoutParams = ViewGroup.LayoutParams(ResolutionUtils.dip2Px(315f), ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(rootView, layoutParams)
        btnFollow = rootView.findViewById(R.id.btn_follow)
        tvNotFollow = rootView.findViewById(R.id.tv_not_follow)
        tvContent = rootView.findViewById(R.id.tv_content)
        val s = ResourceUtils.getString(R.string.follow_official_msg_dialog)
        // The resource string is used as a format pattern, so gameName fills its placeholder.
        tvContent.text = String.format(s, gameName)
    }
}
