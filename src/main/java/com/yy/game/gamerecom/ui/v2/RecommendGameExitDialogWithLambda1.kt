package com.yy.game.gamerecom.ui.v2

import android.app.Dialog
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.ui.svga.YYSvgaImageView
import com.yy.game.R

internal class RecommendGameExitDialogWithLambda1(
        private val thisWith:Dialog ,
        private val owner: RecommendGameExitDialog,
        val dialogInlined:Dialog )
    : Function0<Unit> {
    /**
     * Passes each dialog view to its RecommendGameExitDialog.bind...View with the owner; findViewById returns null when an
     * id is not in the dialog's layout.
     */
    override fun invoke() {
        // bind the dialog's views to the owner
        RecommendGameExitDialog.bindCloseView(owner, thisWith.findViewById<YYImageView>(R.id.aP))

        RecommendGameExitDialog.bindExitView(owner, thisWith.findViewById<YYTextView>(R.id.gM))

        RecommendGameExitDialog.bindListView(owner, thisWith.findViewById<YYRecyclerView>(R.id.gN))

        RecommendGameExitDialog.bindSvgaView(owner, thisWith.findViewById<YYSvgaImageView>(R.id.gd))

    }

}
