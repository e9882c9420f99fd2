/*
 * Sets up the recommend-games exit dialog when BaseDialog calls init. The layout is set, the close
 * and exit views get their click listeners, the given games fill a horizontal list whose rows
 * carry the play listener, and an SVGA animation is loaded. The view fields start null and are set
 * only through the companion's bind functions. Helper listeners built here receive the dialog
 * itself as owner, and they reach its callback, context and list view through dialogCallback and
 * the companion.
 */
package com.yy.game.gamerecom.ui.v2

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.svga.YYSvgaImageView
import com.yy.game.GameResources
import com.yy.game.R
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.game.gamerecom.RecommendGamePlayListener
import com.yy.game.gamerecom.ui.v2.viewholder.RecommendGameViewHolder
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The exit dialog that recommends other games: the close icon cancels, the exit text confirms,
 * and the list plays a recommended game.
 */
class RecommendGameExitDialog(
    private val context: Context,
    private val games: List<RecomGameItem>,
    private val playListener: RecommendGamePlayListener,
    private val callback: IGameDialogCallback?
) : BaseDialog {
    private var closeView: YYImageView? = null
    private var exitView: YYTextView? = null
    private var listView: YYRecyclerView? = null
    private var svgaView: YYSvgaImageView? = null

    override fun init(dialog: Dialog) {
        dialog.setContentView(R.layout.recommend_game_exit_dialog)
        // Runs after the layout is set and before any view field is read. A view that is still
        // null at that point gets no listener, layout manager or adapter, since each use below is
        // null-safe.
        RecommendGameExitDialogWithLambda1(dialog, this, dialog).invoke()
        closeView?.setOnClickListener(ExitDialogCloseClickListener(dialog, this, dialog))
        exitView?.setOnClickListener(ExitDialogExitClickListener(dialog, this, dialog))
        listView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        listView?.addItemDecoration(ExitDialogItemDecoration(this, dialog))
        val adapter = MultiTypeAdapter(games)
        // Every RecomGameItem row is bound by the same binder, so a tap on any recommended game
        // goes to playListener.
        adapter.register(RecomGameItem::class.java, RecommendGameViewHolder.createBinder(playListener))
        listView?.adapter = adapter
        svgaView?.let { DyResLoader.loadSvga(it, GameResources.GAME_EXIT_RECOMMEND_SVGA, ExitDialogSvgaCallback(it, this)) }
    }

    override fun getId(): Int = 0

    fun dialogCallback(): IGameDialogCallback? = callback

    companion object {
        fun bindCloseView(owner: RecommendGameExitDialog, view: YYImageView?) {
            owner.closeView = view
        }

        fun bindExitView(owner: RecommendGameExitDialog, view: YYTextView?) {
            owner.exitView = view
        }

        fun bindListView(owner: RecommendGameExitDialog, view: YYRecyclerView?) {
            owner.listView = view
        }

        fun bindSvgaView(owner: RecommendGameExitDialog, view: YYSvgaImageView?) {
            owner.svgaView = view
        }

        /**
         * Throws NullPointerException if no list view was bound.
         */
        fun listView(owner: RecommendGameExitDialog): RecyclerView = owner.listView!!

        fun context(owner: RecommendGameExitDialog): Context = owner.context
    }
}
