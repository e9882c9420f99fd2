package com.yy.game.gamerecom

import android.content.Context
import com.yy.appbase.callback.ICommonCallback
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.game.gamerecom.dogame.RecomGameBase
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.game.gamerecom.dogame.RecomRoomItem
import com.yy.game.gamerecom.ui.v2.RecommendGameExitDialog
import com.yy.game.module.gameroom.ui.GameDialogProvider
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * The games recommended to the player of a game, asked for when its window is made: its exit
 * dialog lists them (the window's GameDialogProvider) and the picks are reported (trigger "2").
 * Without recommended games the window shows its plain dialog.
 */
class RecommendGameDialogProvider(private val context: Context, gid: String) : GameDialogProvider, RecommendGamePlayListener {
    private var games: List<RecomGameItem> = emptyList()

    init {
        // The request starts when the provider is built. Until onSuccess runs, or if it fails,
        // games stays empty and createGameDialog returns null, so the window shows its plain
        // dialog.
        RecomApi().getRecoGameList(gid, object : ICommonCallback<List<RecomGameBase>> {
            override fun onSuccess(data: List<RecomGameBase>) {
                // Only RecomGameItem entries are kept; other RecomGameBase types are dropped.
                games = data.filterIsInstance<RecomGameItem>()
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    override fun createGameDialog(gamePlayContext: GamePlayContext, dialogCallback: IGameDialogCallback?): BaseDialog? {
        if (games.isEmpty()) return null
        // The shared report fields are set before reportPopShow, which reads them.
        RecommendGameReport.gid = gamePlayContext.gameInfo.gid
        RecommendGameReport.recommendGid = RecommendGameReport.joinGameIds(games)
        RecommendGameReport.reportPopShow("2", "")
        return RecommendGameExitDialog(context, games, this, dialogCallback)
    }

    override fun onRecomGame(item: RecomRoomItem, gid: String) {
    }

    override fun onGameInfo(gameInfo: GameInfo, fromRecomCard: Boolean, gid: String) {
        // location_id is 1-based, so the first game gives "1".
        RecommendGameReport.reportGameClick(gid, gameInfo.gid, "${RecommendGameReport.indexOfGame(gameInfo.gid, games) + 1}", if (fromRecomCard) "1" else "0", "")
    }
}
