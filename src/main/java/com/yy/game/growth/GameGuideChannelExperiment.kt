/*
 * Growth experiment that may show a panel recommending a channel after a PK game finishes. The
 * creator lets the experiment be created only for a logged-in user once dayFrequency days have
 * passed since the panel was last shown. On GAME_PK_FINISH, checkMatchSituation compares today's
 * game count with the configured gameCount and then asks the server for a recommendation. The
 * result is shown at once if the user is on the home game page; otherwise it is kept in guideData
 * until a window or tab change lands there. Every path ends in exit(), which clears guideData and
 * calls recycle().
 */
package com.yy.game.growth

import android.os.Message
import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.account.AccountRelatedSetting
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.home.PageType
import com.yy.appbase.service.home.PlayTabType
import com.yy.appbase.unifyconfig.BssCode
import com.yy.appbase.unifyconfig.UnifyConfig
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.TimeUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.Notification
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.hiyo.game.GameBaseMsgDef
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.SimpleProtoCallback
import java.util.Calendar
import net.ihago.act.api.lowactive.ERecommendRoomGroup
import net.ihago.act.api.lowactive.GetRecommendChannelAfterGameReq
import net.ihago.act.api.lowactive.GetRecommendChannelAfterGameRsp

class GameGuideChannelExperiment : AbsExperiment() {

    companion object {
        private const val TAG = "GameGuideChannelExperiment"
        /**
         * Shared by all instances. -1 means not yet loaded from AccountRelatedSetting. A stored 0
         * means the panel has never been shown, and the frequency check then passes. showGuide
         * updates both this field and the stored value.
         */
        private var startTime = -1L
    }

    @GrowthExperimentCreator(
        msgIds = ["com.yy.hiyo.game.GameBaseMsgDef.GAME_PK_FINISH"],
        notificationIds = []
    )
    /**
     * Subscribes only to GAME_PK_FINISH, so handlePkGameResult is the experiment's only entry
     * point.
     */
    class GameGuideChannelExperimentCreator : AbsExperimentCreator() {

        override fun isAppSupport(): Boolean = RuntimeContext.sIsHagoApp

        override fun createExperiment(): AbsExperiment {
            return GameGuideChannelExperiment()
        }

        override fun precondition(): Boolean {

            if (!isLogin()) {
                return false
            }
            // Falls back to a default config when none is stored or the stored one has another
            // type.
            val config = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS) as? GrowthBusinessConfig
                ?: GrowthBusinessConfig()
            if (startTime == -1L) {
                startTime =
                    AccountRelatedSetting.getInstance().getLong("key_game_guide_channel_start", 0L)
            }
            val now = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startTime
            // Calendar.DATE adds whole calendar days. For example, with dayFrequency 3 and a last
            // show on Monday at 10:00, the check passes from Thursday at 10:00.
            calendar.add(Calendar.DATE, config.data.gameGuideChannel.dayFrequency)
            if (now < calendar.timeInMillis) {
                MLog.debug(
                    TAG,
                    "precondition 时间在${config.data.gameGuideChannel.dayFrequency}天内"
                )
                return false
            }

            return true
        }

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? = null

        override fun subscribeNotification(): List<Int>? = null

        override fun subscribeMessage(): List<Int>? = listOf(GameBaseMsgDef.GAME_PK_FINISH)
    }


    init {
        tag = TAG
    }

    override fun onNotify(notification: Notification) {}

    override fun onMessage(msg: Message) {
        if (msg.what == GameBaseMsgDef.GAME_PK_FINISH) {
            handlePkGameResult(msg)
        }
    }

    override fun onMessageSync(msg: Message): Any? = null


    /**
     * guideData is non-null only after handlePkGameResult has deferred a result. With null,
     * showGuide just exits, and the listener is removed either way.
     */
    override fun onWindowPageChanged(
        lastWindow: String?,
        currentWindow: String?,
        lastPage: PageType?,
        currentPage: PageType?
    ) {
        super.onWindowPageChanged(lastWindow, currentWindow, lastPage, currentPage)
        if (isHomeGame()) {
            MLog.debug(TAG, "onWindowPageChanged is homeGame")
            unregisterWindowChange()
            showGuide(guideData)
        }
    }

    /**
     * Same as onWindowPageChanged: switching the play tab onto the home game can also release a
     * deferred guide.
     */
    override fun onPlayTabChanged(
        lastWindow: String?,
        currentWindow: String?,
        lastTab: PlayTabType?,
        currentTab: PlayTabType?
    ) {
        super.onPlayTabChanged(lastWindow, currentWindow, lastTab, currentTab)
        if (isHomeGame()) {
            MLog.debug(TAG, "onWindowPageChanged is homeGame")
            unregisterWindowChange()
            showGuide(guideData)
        }
    }

    /**
     * A server result waiting for the user to reach the home game page.
     */
    private var guideData: RecommendChannelInfo? = null

    private fun exit() {
        MLog.debug(TAG, "exit")
        guideData = null
        recycle()
    }

    private fun handlePkGameResult(message: Message) {
        MLog.debug(TAG, "handlePkGameResult")
        // The callback runs after the RPC completes, or synchronously with null when the game
        // count is not met.
        checkMatchSituation { data ->
            if (data == null) {
                MLog.debug(TAG, "handlePkGameResult ignore, data is null")
                exit()
            } else {
                val isHomeGame = isHomeGame()
                if (isHomeGame) {
                    showGuide(data)
                } else {
                    guideData = data
                    registerWindowChange()
                }
            }
        }
    }

    /**
     * The start time is recorded only when a window exists and the panel is really shown. exit()
     * runs in every case, including null data or no window, so a failed show still ends the
     * experiment.
     */
    private fun showGuide(data: RecommendChannelInfo?) {
        if (data != null) {
            val window = getCurrentWindow()
            if (window != null) {
                startTime = System.currentTimeMillis()
                AccountRelatedSetting.getInstance().putLong(
                    "key_game_guide_channel_start",
                    startTime
                )
                GameGuideChannelPanel(context).show(window, data)
            }
        }
        exit()
    }

    /**
     * Reports null unless the game count is met and the server returns a usable room. The count
     * treats the game currently being played as 1 and adds each other game whose startTs is on
     * today's date. For example, with gameCount 3, one current game and two others started today
     * give 3 >= 3, so the request is sent. If GameInfoModule or allPlayInfos is missing,
     * matchConfig stays false.
     */
    private fun checkMatchSituation(callback: (RecommendChannelInfo?) -> Unit) {
        val config = getConfigOrDefault()
        // A gameCount of zero or below skips counting entirely.
        var matchConfig = config.data.gameGuideChannel.gameCount <= 0
        if (!matchConfig) {
            val gameInfo = KvoModuleManager.getModule(GameInfoModule::class.java)
            if (gameInfo != null) {
                val allPlayInfos = gameInfo.allPlayInfos
                if (allPlayInfos != null) {
                    // Iterates over a copy, so later changes to the module's list do not affect
                    // the loop.
                    val infos = ArrayList(allPlayInfos)
                    val playingInfo = gameInfo.playingInfo
                    var count = if (playingInfo != null) 1 else 0
                    // In debug builds, the JSON serialization for the log runs on the task
                    // executor rather than the caller's thread.
                    if (playingInfo != null && RuntimeContext.sIsDebuggable) {
                        YYTaskExecutor.execute(Runnable {
                            try {
                                MLog.debug(
                                    TAG,
                                    "checkMatchSituation playingInfo: ${JsonParser.toJson(playingInfo)}"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        })
                    }

                    val now = System.currentTimeMillis()
                    for (playInfo in infos) {
                        MLog.debug(TAG, "checkMatchSituation foreach gid: ${playInfo.gameId}")
                        // Skips the current game so it is not counted twice.
                        if (playInfo != playingInfo) {
                            val start = playInfo.startTs
                            val sameDay = TimeUtils.isSameDay(now, start)
                            if (sameDay) {
                                count++
                            }
                        }
                    }
                    MLog.debug(TAG, "checkMatchSituation count: $count")
                    matchConfig = count >= config.data.gameGuideChannel.gameCount
                }
            }
        }
        if (!matchConfig) {
            MLog.debug(TAG, "checkMatchSituation not match config")
            callback(null)
            return
        }
        val req = GetRecommendChannelAfterGameReq.Builder().build()
        ProtoManager.getInstance()
            .sendRpc(req, object : SimpleProtoCallback<GetRecommendChannelAfterGameRsp>() {
                override fun onResponse(
                    res: GetRecommendChannelAfterGameRsp,
                    code: Long,
                    msg: String?
                ) {
                    super.onResponse(res, code, msg)
                    MLog.error(
                        TAG,
                        "GetRecommendChannelAfterGameReq onResponse: $code, msg: $msg, group:${res.group?.name}"
                    )
                    if (ProtoManager.isSuccessCode(code)) {
                        // kRRGNone means no recommendation. It yields mock data only when isMock()
                        // is true, and null otherwise.
                        if (res.group == ERecommendRoomGroup.kRRGNone) {
                            callback(mockGuideInfo())
                        } else {
                            val info = RecommendChannelInfo()
                            info.picUrl = res.pic_url
                            info.roomId = res.room_info?.id
                            info.password = res.room_info?.cinfo?.password
                            info.txt = res.txt
                            info.color = res.color
                            // Both a picture and a room id are needed to show the panel. Otherwise
                            // the result is treated as no recommendation.
                            if (!info.picUrl.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                                callback(info)
                            } else {
                                callback(null)
                            }
                            if (RuntimeContext.sIsDebuggable) {
                                YYTaskExecutor.execute(PkResultLogTask(info))
                            }
                        }
                    } else {
                        callback(null)
                    }
                }

                override fun onError(reason: String?, code: Int) {
                    super.onError(reason, code)
                    MLog.error(TAG, "GetRecommendChannelAfterGameReq error: $code, msg: $reason")
                    // Network or protocol failures end the experiment through a null result, like
                    // a failure code does.
                    callback(null)
                }
            })
    }

    /**
     * Fixed test content that lets the panel appear when the server has nothing to recommend. It
     * returns null outside mock mode.
     */
    private fun mockGuideInfo(): RecommendChannelInfo? {
        if (isMock()) {
            val info = RecommendChannelInfo()
            info.picUrl = "http://images.example/blob/v1/album/test.jpeg"
            info.roomId = "test"
            info.password = ""
            info.txt = "This is Test"
            info.color = "#FFFFFF"
            return info
        }
        return null
    }

}
