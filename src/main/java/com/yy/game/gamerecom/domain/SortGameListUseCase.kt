/*
 * Orders recommended games for display and keeps the top two. It first reads the user's show
 * records asynchronously and pulls out often-ignored games. Then, only in test group B, it pulls
 * out valid unplayed games, and after that it pulls out played games. The final order is unplayed,
 * leftover, ignored, then played. Each step removes items from the caller's list, so that list is
 * changed and the steps must run in this order.
 */
package com.yy.game.gamerecom.domain

import com.yy.appbase.abtest.newab.NAB
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.common.Callback
import com.yy.appbase.data.MyBox
import com.yy.appbase.data.RecommendGameRecordDbBean
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.IDBService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.IGameService

/**
 * Des:未玩过在前（需要AB支持），玩过 且 多次忽略不在前
 */
class SortGameListUseCase {

    private val gameService by lazy {
        ServiceManagerProxy.getInstance().getService(IGameService::class.java)
    }

    private val gameInfoMode by lazy {
        KvoModuleManager.getModule(GameInfoModule::class.java)
    }

    private val dbService by lazy {
        ServiceManagerProxy.getInstance().getService(IDBService::class.java)
    }

    /**
     * The result arrives through callBack, possibly after this method returns. An empty input is
     * answered with an empty list at once.
     */
    fun sortRecommendGames(recommendGameList: MutableList<RecomGameItem>, callBack: Callback<List<RecomGameItem>>) {
        if (recommendGameList.isEmpty()) {
            MLog.info("SortGameListUseCase", "recommend game list is empty.")
            callBack.onResponse(emptyList())
            return
        }

        queryShowRecords(recommendGameList, object : Callback<List<RecomGameItem>> {
            override fun onResponse(ignored: List<RecomGameItem>) {
                val toShow: MutableList<RecomGameItem> = arrayListOf()
                toShow.addAll(ignored)
                val unPlayedGames = mutableListOf<RecomGameItem>()
                // Only group B moves unplayed games to the front. In other groups they stay among
                // the leftover games.
                if (NewABDefine.RECOMMEND_GAME_SORT.test == NAB.B) {
                    unPlayedGames.addAll(extractUnplayed(recommendGameList))
                }
                // This runs after extractUnplayed, so in group B it finds only played games.
                // Whatever stays in recommendGameList becomes the leftover group.
                val playedGames = extractPlayed(recommendGameList)

                // For example, unplayed [A], leftover [B], ignored [C] and played [D] give
                // locations 1 to 4, and only A and B are returned.
                val  list: List<RecomGameItem> = mergeAndLocate(unPlayedGames, recommendGameList, toShow, playedGames)
                callBack.onResponse(list)
            }
        })
    }

    /**
     * Invalid unplayed games stay in the input list.
     */
    private fun extractUnplayed(games: MutableList<RecomGameItem>): List<RecomGameItem> {
        val unplayList = mutableListOf<RecomGameItem>()

        val iterator = games.iterator()
        while (iterator.hasNext()) {
            val game = iterator.next()
            if (gameService.isGameValid(game.gameInfo) && !gameInfoMode.hasGamePlayed(game.gameId)) {
                unplayList.add(game)
                iterator.remove()
            }
        }
        return unplayList
    }

    /**
     * Takes every played game regardless of validity and keeps the input order.
     */
    private fun extractPlayed(games: MutableList<RecomGameItem>): List<RecomGameItem> {
        val playedList = mutableListOf<RecomGameItem>()
        val iterator = games.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (gameInfoMode.hasGamePlayed(item.gameId)) {
                iterator.remove()
                playedList.add(item)
            }
        }
        return playedList
    }

    // Moves games shown more than twice and never clicked out of the list and reports them
    private fun queryShowRecords(games: MutableList<RecomGameItem>, callback: Callback<List<RecomGameItem>>) {
        val box = dbService.boxForCurUser(RecommendGameRecordDbBean::class.java)
        if (box == null) return

        box.getAll(object : MyBox.IGetItemsCallBack<RecommendGameRecordDbBean> {
            override fun onLoaded(recordList: ArrayList<RecommendGameRecordDbBean>?) {
                val result = arrayListOf<RecomGameItem>()
                // With no records, no game counts as ignored.
                if (recordList.isNullOrEmpty()) {
                    callback.onResponse(result)
                    return
                }
                // Each game is checked against every record by id. The first qualifying record
                // removes it, and break skips the remaining records.
                val itr = games.iterator()
                while (itr.hasNext()) {
                    val config = itr.next()
                    for (bean in recordList) {
                        // For example, an unclicked record with showTimes 3 qualifies, while
                        // showTimes 2 or any clicked record does not.
                        if (config.gameId == bean.gid && bean.showTimes > 2 && !bean.isClicked) {
                            result.add(config)
                            itr.remove()
                            break
                        }
                    }
                }
                callback.onResponse(result)
            }
        })
    }

    private fun mergeAndLocate(list: List<RecomGameItem>,
                               list1: List<RecomGameItem>,
                               list2: List<RecomGameItem>,
                               list3: List<RecomGameItem>): List<RecomGameItem> {
        // concatenates in order, numbers locations from 1 and keeps at most two items
        val innerList = mutableListOf<RecomGameItem>()
        if (list.isNotEmpty()) {
            innerList.addAll(list)
        }
        if (list1.isNotEmpty()) {
            innerList.addAll(list1)
        }
        if (list2.isNotEmpty()) {
            innerList.addAll(list2)
        }
        if (list3.isNotEmpty()) {
            innerList.addAll(list3)
        }
        // Items cut off below still get a location.
        for ((index, config) in innerList.withIndex()) {
            config.location = index+1
        }
        // subList returns a view backed by innerList, not a copy.
        return if (innerList.size < 2) innerList else innerList.subList(0, 2)
    }
}
