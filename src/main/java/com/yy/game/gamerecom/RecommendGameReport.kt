/*
 * Sends analytics events for a game-recommendation popup through HiidoStatis, all under one event
 * id, each with a function_id naming the step: popup shown, game clicked, download finished, game
 * opened, or back-popup cancel or confirm. The companion-level gid and recommendGid are shared
 * mutable state that every report reads at call time, so callers must set them before reporting.
 * It also tracks channel ids where the popup was closed, in insertion order and capped at 300. Two
 * helpers turn a recommendation list into a '#'-joined id string or into the position of a game.
 */
package com.yy.game.gamerecom

import com.yy.base.utils.FP
import com.yy.base.utils.StringUtils
import com.yy.game.gamerecom.dogame.RecomGameBase
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class RecommendGameReport {
    companion object {
        /**
         * Insertion order lets elementAt(0) in recordClosedChannel be the oldest entry; the 300
         * here is only the initial capacity, and recordClosedChannel enforces the actual cap.
         */
        private val cidSet = LinkedHashSet<String>(300)
        var gid = ""
        var recommendGid = ""

        fun reportPopShow(triggerType: String, cid: String) {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "pop_show")
                .put("trigger_type", triggerType)
                .put("gid", gid)
                .put("recommend_gid", recommendGid)
                .put("room_id", cid)
            )
        }

        /**
         * Here recommend_gid is the clicked game clickGid, not the shared recommendGid; location
         * and download flag pass through unchanged.
         */
        fun reportGameClick(triggerType: String, clickGid: String, locationn: String, ifDownload: String, cid: String) {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "pop_game_click")
                .put("trigger_type", triggerType)
                .put("gid", gid)
                .put("room_id", cid)
                .put("recommend_gid", clickGid)
                .put("location_id", locationn)
                .put("if_downloaded", ifDownload)
            )
        }

        fun reportDownloadFinish(triggerType: String, clickGid: String, locationn: String) {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "game_downloaded_finish")
                .put("trigger_type", triggerType)
                .put("gid", gid)
                .put("recommend_gid", clickGid)
                .put("location_id", locationn)
            )
        }

        fun reportOpenGame(triggerType: String, clickGid: String) {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "succ_open_game")
                .put("trigger_type", triggerType)
                .put("gid", gid)
                .put("recommend_gid", clickGid)
            )
        }

        fun reportCancelClick() {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "back_pop_cancel_click")
                .put("gid", gid)
                .put("recommend_gid", recommendGid)
            )
        }

        /**
         * True records the channel and false forgets it. Re-adding an existing cid keeps its old
         * position, and at 300 the oldest entry is evicted before the add even if cid was already
         * present, leaving 299 entries.
         */
        fun recordClosedChannel(cid: String, closePop: Boolean) {
            when(closePop){
                true -> {
                    // keep at most 300 entries, dropping the oldest one
                    if(FP.size(cidSet) >= 300) cidSet.remove(cidSet.elementAt(0))
                    cidSet.add(cid)
                }
                false -> {
                    cidSet.remove(cid)
                }
            }
        }

        fun closedChannels(): List<String> {
            // Returns a copy in oldest-first order, so changes to the returned list do not touch
            // the set.
            return cidSet.toMutableList()
        }

        fun reportSureClick() {
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20040237")
                .put("function_id", "back_pop_sure_click")
                .put("gid", gid)
                .put("recommend_gid", recommendGid)
            )
        }


        /**
         * Joins the ids of RecomGameItem items with '#', e.g. "a", "b" gives "a#b"; other item types are
         * skipped, and a null or empty list gives "".
         */
        fun joinGameIds(list: List<RecomGameBase>?): String {
            var games = ""
            list?.forEach {
                if (it is RecomGameItem){
                    games += "${it.gameId}#"
                }
            }
            return games.removeSuffix("#")
        }

        /**
         * Returns the position of the first RecomGameItem item whose id equals s. It also returns 0 when
         * nothing matches or the input is empty, the same as a match at the first position.
         */
        fun indexOfGame(s: String?, list: List<RecomGameBase>?):Int{
            if (!FP.empty(list) && StringUtils.isNotEmpty(s)){
                list?.forEach {
                    if (it is RecomGameItem && s == it.gameId){
                        // This return exits indexOfGame itself from inside the forEach lambda,
                        // giving the index of the first matching item.
                        return list.indexOf(it)
                    }
                }
            }
            return 0
        }
    }

}
