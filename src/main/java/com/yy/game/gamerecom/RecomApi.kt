/*
 * Fetches recommendation data from the game server over RPC and reports results to an optional
 * ICommonCallback. getGameConf turns the server's option rules into one RecomGameConfig.
 * getRecoGameList picks a channel limit from an A/B test and reads local voice-room history unless
 * the account is newly registered. requestRecomGames then sends the game id, limit, closed
 * channels and history. It builds room items and, when fewer than two rooms result, appends game
 * items ordered by SortGameListUseCase. Timeouts report code -1 and errors code -2, both returning
 * false; empty responses report -4.
 */
package com.yy.game.gamerecom

import com.yy.appbase.abtest.newab.NAB
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.common.Callback
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.utils.FP
import com.yy.game.gamerecom.dogame.RecomGameBase
import com.yy.game.gamerecom.dogame.RecomGameConfig
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.game.gamerecom.dogame.RecomRoomItem
import com.yy.game.gamerecom.domain.SortGameListUseCase
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback

import net.ihago.game.api.recommend.GetGameConfReq
import net.ihago.game.api.recommend.GetGameConfRsp
import net.ihago.game.api.recommend.GetRecommendGamesReq
import net.ihago.game.api.recommend.GetRecommendGamesRsp

class RecomApi {
    companion object

    /**
     * Resolved on first use and may be null; then every room item gets a null game and every
     * recommended game is dropped as not valid.
     */
    private val gameInfoService: IGameInfoService? by lazy {
        ServiceManagerProxy.getInstance().getService(IGameInfoService::class.java)
    }

    fun getGameConf(callback: ICommonCallback<RecomGameConfig>?) {
        val req = GetGameConfReq.Builder().build()
        ProtoManager.getInstance().sendRpc(req, object : IProtoCallback<GetGameConfRsp>() {
            override fun onResponse(message: GetGameConfRsp, l: Long, ss: String?) {
                // Every rule in options is copied into one RecomGameConfig; the same callback is never
                // given both success and failure here.
                super.onResponse(message, l, ss)
                val recomGameOptionRules = message.options
                // A null options list and an empty one both end in onFail(-4) with the same
                // message.
                recomGameOptionRules?.let {
                    if (it.isNotEmpty()) {
                        val gameConf = RecomGameConfig()
                        val sb = StringBuilder()
                        it.forEach {
                            val gid = it.game_id
                            val threshold = it.threshold
                            val triggerWhenExist = it.trigger_when_exist
                            gameConf.addConfig(gid, threshold, triggerWhenExist)
                            // Gray builds log each rule's gid and threshold; other builds log only
                            // the rule count.
                            if (RuntimeContext.isInGray()) {
                                sb.append("{gid:${it.game_id}, threshold:${it.threshold}},")
                            }
                        }
                        if (RuntimeContext.isInGray()) {
                            MLog.info("RecomApi", "getGameRecomConfig response:$sb")
                        } else {
                            MLog.info("RecomApi", "getGameRecomConfig response list size:${it.size}")
                        }
                        callback?.onSuccess(gameConf)
                    } else {
                        callback?.onFail(-4, "getRecomGameConfig option list null")
                    }
                } ?: run {
                    callback?.onFail(-4, "getRecomGameConfig option list null")
                }
            }

            // Reports -1 and returns false whatever canRetry is; canRetry only goes into the
            // message.
            override fun retryWhenTimeout(canRetry: Boolean): Boolean {
                callback?.onFail(-1, "getRecomGameConfig retryWhenTimeout, canRetry:${canRetry}")
                return false
            }

            // Same as the timeout path but with code -2, passing the given reason and code through
            // in the message.
            override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
                callback?.onFail(-2, "getRecomGameConfig retryWhenError canRetry:${canRetry}, reason:${reason}, code:${code}")
                return false
            }
        })
    }

    fun getRecoGameList(gid: String, callback: ICommonCallback<List<RecomGameBase>>?) {
        MLog.info("RecomApi", "getRecoGameList, LimitChannelListCount=${FP.size(RecommendGameReport.closedChannels())}")
        // Example: with GAME_EXIT_DIALOG_TWO_CHANNEL in group B the request carries limit 2, in
        // any other group limit 1.
        val limit: Long = if (NewABDefine.GAME_EXIT_DIALOG_TWO_CHANNEL.test == NAB.B) 2 else 1

        // 如果是新用户没有请求channel_history接口
        if (AccountUtil.isNewRegister()) {
            // An empty list is sent as history_cids so the request has the same shape as for other
            // users.
            requestRecomGames(gid, limit, ArrayList(), callback)
        } else {
            //声音房间历史
            val channelService = ServiceManagerProxy.getService(IChannelCenterService::class.java) as IChannelCenterService
            // The RPC is sent only from this result callback, so the caller's callback fires after
            // both the local read and the RPC finish; if onResult never runs, callback never runs.
            channelService.getLocalVoiceRoomHistory(object : IChannelCenterService.DBCallBack<List<String>> {
                override fun onResult(o: List<String>) {
                    onHistory(o)
                }

                private fun onHistory(list: List<String>) {
                    requestRecomGames(gid, limit, list, callback)
                }
            })
        }
    }

    /**
     * Closed channels from RecommendGameReport go in filter_cids and the history ids in
     * history_cids.
     */
    private fun requestRecomGames(gid: String, limit: Long,
                                  history: List<String>, callback: ICommonCallback<List<RecomGameBase>>?
    ) {
        MLog.info("RecomApi", "getRecommendListInner, gid=$gid, channelLimitCount=$limit, historyList=${FP.size(history)}")
        val req = GetRecommendGamesReq.Builder().game_id(gid).limit(limit)
                .filter_cids(RecommendGameReport.closedChannels())
                .history_cids(history)
                .build()
        ProtoManager.getInstance().sendRpc(req, object : IProtoCallback<GetRecommendGamesRsp>() {
            override fun onResponse(message: GetRecommendGamesRsp, l: Long, ss: String?) {
                super.onResponse(message, l, ss)
                val ginfoList = message.infos
                val cinfoList = message.cinfos
                MLog.info("RecomApi", "getRecommendListInner, onResponse: isNew=${message.is_new_user}, " +
                        "ginfoListCount=${FP.size(ginfoList)}, cinfoListCount=${FP.size(cinfoList)}")
                val sb = StringBuilder()
                sb.append("gid:" + gid + ", recom:")
                // Fails with -4 only when both the game list and the channel list are empty.
                if (FP.empty(ginfoList) && FP.empty(cinfoList)) {
                    callback?.onFail(-4, "getRecoGameList gid:$gid empty list")
                } else {
                    val result = mutableListOf<RecomGameBase>()
                    // 过滤可用的game
                    val filterList = mutableListOf<RecomGameItem>()
                    // Rooms are built only in GAME_TO_CHANNEL group B; elsewhere cinfos are
                    // ignored, so a response with only channels ends in onSuccess with an empty
                    // list.
                    if (NewABDefine.GAME_TO_CHANNEL.test == NAB.B && FP.size(cinfoList) > 0) {
                        cinfoList.forEach {
                            val gameInfo = gameInfoService?.getGameInfoByGid(it.gid)
                            // mode is narrowed to Int, and every room item also carries the
                            // response's is_new_user flag.
                            val channelItem = RecomRoomItem(it.cid, it.owner, it.nick_name,
                                    it.cname, it.curl, it.player_num, it.mode.toInt(), gameInfo, it.isLive, message.is_new_user)
                            result.add(channelItem)
                        }
                    }
                    // 频道不足两个时用推荐游戏补充
                    if (FP.size(result) < 2 && FP.size(ginfoList) > 0) {
                        // Example: one room and three games returned gives the room first, then
                        // the valid games in sorted order; two or more rooms skip the games
                        // entirely.
                        ginfoList.forEach {
                            val game = gameInfoService?.getGameInfoByGid(it.game_id)
                            // Games with no local GameInfo are left out and only noted in sb.
                            game?.let { g ->
                                filterList.add(RecomGameItem(it.game_id, it.recommend_text, g))
                            } ?: sb.append("game not valid: ${it.game_id}")
                        }
                        // Rooms always come before games in the result, and callback fires from
                        // the sort callback, so when it fires depends on SortGameListUseCase.
                        SortGameListUseCase().sortRecommendGames(filterList, object : Callback<List<RecomGameItem>> {
                            override fun onResponse(sortedGames: List<RecomGameItem>) {
                                onFiltered(sortedGames)
                            }

                            private fun onFiltered(sortedGames: List<RecomGameItem>) {
                                result.addAll(sortedGames)
                                callback?.onSuccess(result)
                            }
                        })
                    } else {
                        callback?.onSuccess(result)
                    }
                }
            }

            override fun retryWhenTimeout(canRetry: Boolean): Boolean {
                // Like getGameConf, no retry: -1 on timeout, -2 on error, each with the gid in the
                // message.
                callback?.onFail(-1, "getRecoGameList gid:$gid retryWhenTimeout, canRetry:${canRetry}")
                return false
            }

            override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
                callback?.onFail(-2, "getRecoGameList gid:$gid retryWhenError canRetry:${canRetry}, reason:${reason}, code:${code}")
                return false
            }
        })
    }
}
