package com.yy.game.gamerecom.ui.v2

import android.app.Dialog
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.ui.svga.YYSvgaImageView
import com.yy.game.R

internal class RecommendGameExitDialogWithLambda1(
        private val thisWith:Dialog ,
        private val owner: trygame,
        val dialogInlined:Dialog )
    : Function0<Unit> {
    /**
     * Passes each dialog view to trygame.dogame with the owner; findViewById returns null when an
     * id is not in the dialog's layout.
     */
    override fun invoke() {
        // bind the dialog's views to the owner
        trygame.dogame(owner, thisWith.findViewById<YYImageView>(R.id.aP))

        trygame.dogame(owner, thisWith.findViewById<YYTextView>(R.id.gM))

        trygame.dogame(owner, thisWith.findViewById<YYRecyclerView>(R.id.gN))

        trygame.dogame(owner, thisWith.findViewById<YYSvgaImageView>(R.id.gd))

    }

}
