/*
 * Sets horizontal gaps between the exit dialog's list items according to adapter position.
 */
package com.yy.game.gamerecom.ui.v2

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yy.appbase.extensions.dp2Px

class ExitDialogItemDecoration(private val owner: RecommendGameExitDialog, private val dialog:Dialog)
    : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (RecommendGameExitDialog.listView(owner).getChildAdapterPosition(view)) {
            // Position 0 gets a right offset of 5 dp and every other item a left offset of 5 dp,
            // so items 0 and 1 sit 10 dp apart while later neighbours sit 5 dp apart.
            0 -> outRect[0, 0, 5.dp2Px().toInt()] = 0
            else -> outRect[5.dp2Px().toInt(), 0, 0] = 0
        }
    }
}
