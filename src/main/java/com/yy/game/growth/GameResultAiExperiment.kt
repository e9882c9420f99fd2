/*
 * Makes an AI opponent react to a finished game by sending emoji notifications and sometimes a
 * like, then reports what it chose. onMessage only acts on score messages for AI uids. The
 * resultHandled flag limits this to the first such message until GAME_PK_FINISH clears it. The
 * callback is stored weakly, and handleResult runs after the configured resultDelay. handleResult
 * picks an emoji id and whether a like is allowed, then sendEmoji posts the emoji chain and the
 * optional like on the main thread through that stored callback. The nested creator enables the
 * experiment for logged-in users in AB group "A".
 */
package com.yy.game.growth

import android.os.Message
import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.growth.ExperimentParam
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.growth.IExperimentCallBack
import com.yy.appbase.localprecent.LocalPercent
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SystemUtils
import com.yy.framework.core.Notification
import com.yy.game.bean.EmojiBean
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.hiyo.game.GameBaseMsgDef
import com.yy.hiyo.game.base.bean.GameDef
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import java.lang.ref.WeakReference

/**
 * 游戏结果对AI发送消息
 */
class GameResultAiExperiment : AbsExperiment() {
    /**
     * One generator is shared by the emoji choice, the emoji count and the like roll.
     */
    private val random = LocalPercent.getRandom()

    /**
     * Held weakly so this experiment does not keep the callback alive; once it is collected, every
     * posted notification becomes a no-op through the safe calls.
     */
    private var callbackRef: WeakReference<IExperimentCallBack>? = null
    /**
     * Set on the first AI score message and cleared only by GAME_PK_FINISH, so repeated score
     * messages in one round are ignored.
     */
    private var resultHandled = false

    override fun onNotify(notification: Notification) {
    }

    override fun onMessage(msg: Message) {
        if (msg.what == GrowthMsgDef.GAME_RESULT_AI_SCORE) {
            // Either cast failing drops the message silently.
            val params = msg.obj as? ExperimentParam ?: return
            val resultData = params.data as? GameResultData ?: return
            MLog.debug(
                TAG,
                "notifyResult targetUid: ${resultData.uid()}, gameResult: ${resultData.result().name}, " +
                        "myScore:${resultData.myScore()}, otherScore: ${resultData.otherScore()}"
            )
            // Scores against non-AI opponents are only logged and leave resultHandled untouched.
            if (SystemUtils.isAI(resultData.uid())) {
                if (resultHandled) return
                resultHandled = true
                // A null callback leaves callbackRef holding whatever an earlier message stored.
                params.callback?.apply {
                    callbackRef = WeakReference(this)
                }
                // The config is read once and captured, so the delay and every later setting come
                // from the same snapshot.
                val config = getConfigOrDefault()
                YYTaskExecutor.postToMainThread(
                    {
                        handleResult(config, resultData.result(), resultData.myScore(), resultData.otherScore())
                    },
                    config.data.aiGameResult.resultDelay
                )
            }
        } else if (msg.what == GameBaseMsgDef.GAME_PK_FINISH) {
            resultHandled = false
        }
    }

    override fun onMessageSync(msg: Message): Any? {
        return null
    }

    private fun handleResult(config: GrowthBusinessConfig, result: GameDef.GameResult, myScore: Int, otherScore: Int) {
        MLog.debug(
            TAG,
            "handleResult gameResult: ${result.name}, myScore: $myScore, otherScore: $otherScore"
        )
        var emojiId = 0
        var shouldLike = true
        // Example: GAME_WIN at 5-3 picks id 2 or 3, while a win at 4-4 keeps id 0. GAME_LOSE picks
        // id 1 and forbids the like. Any other result keeps id 0 with the like allowed.
        if (result == GameDef.GameResult.GAME_WIN) {
            if (myScore != otherScore) {
                emojiId = 2 + random.nextInt(2)
            }
        } else if (result == GameDef.GameResult.GAME_LOSE) {
            emojiId = 1
            shouldLike = false
        }
        // The return value tells whether a like was scheduled, not whether emojis went out. The
        // report then sends emojiId + 1 (id 2 becomes "3") and marks is_ai_lose as "1" only for
        // GAME_WIN.
        val shouldSend = sendEmoji(config, emojiId, shouldLike)
        // 上报数据
        HiidoStatis.reportEvent(
            HiidoEvent.obtain().eventId("20023779")
                .put("function_id", "ai_show")
                .put("receive_emoji", (emojiId + 1).toString())
                .put("current_score", "$myScore-$otherScore")
                .put("is_ai_lose", if (result == GameDef.GameResult.GAME_WIN) "1" else "0")
                .put("is_receive_like", if (shouldSend) "1" else "0")
        )
    }

    /**
     * Returns true only when a like was scheduled; emoji failures do not affect the result.
     */
    private fun sendEmoji(config: GrowthBusinessConfig, id: Int, shouldLike: Boolean): Boolean {
        MLog.debug(TAG, "sendEmoji id: $id")
        try {
            // Expects "min-max"; for example "2-4" gives a count of 2 + nextInt(3), which is 2 to
            // 4 emojis.
            val emojiSeries = config.data.aiGameResult.emojiSeries.split("-")
            // Input that does not split into exactly two parts falls back to sending one emoji.
            if (emojiSeries.size == 2) {
                // A non-numeric part throws NumberFormatException, which the catch below logs. No
                // emoji is sent, but the like roll still runs.
                val min = emojiSeries[0].toInt()
                val max = emojiSeries[1].toInt()
                // If the parts parse but fail this check, for example "3-3" or "0-2", no emoji is
                // sent and there is no fallback.
                if (min >= 1 && max > min) {
                    val emojiCount = min + random.nextInt(max - min + 1)
                    MLog.debug(TAG, "连续发送表情次数： $emojiCount")
                    val emojiBean = EmojiBean.newBuilder().id(id).build()
                    // Each step posts the next one 200 ms later, so emojis arrive at about 200,
                    // 400, … ms until totalCount have been sent.
                    fun handleSendEmoji(sentCount: Int, totalCount: Int, emojiBean: EmojiBean) {
                        if (sentCount >= totalCount) return
                        YYTaskExecutor.postToMainThread(
                            {
                                callbackRef?.get()?.onNotify(GiveLikeItem(false, emojiBean, 1))
                                handleSendEmoji(sentCount + 1, totalCount, emojiBean)
                            },
                            200L
                        )
                    }
                    handleSendEmoji(0, emojiCount, emojiBean)
                }
            } else {
                val emojiBean = EmojiBean.newBuilder().id(id).build()
                fun handleSendEmoji(sentCount: Int, totalCount: Int, emojiBean: EmojiBean) {
                    if (sentCount >= totalCount) return
                    YYTaskExecutor.postToMainThread(
                        {
                            callbackRef?.get()?.onNotify(GiveLikeItem(false, emojiBean, 1))
                            handleSendEmoji(sentCount + 1, totalCount, emojiBean)
                        },
                        200L
                    )
                }
                handleSendEmoji(0, 1, emojiBean)
            }
        } catch (e: Exception) {
            MLog.error(TAG, "sendEmoji error", e)
        }
        var hasLiked = false
        if (shouldLike) {
            // nextInt(100) yields 0 to 99, so likeProbability acts as a percentage: 30 likes about
            // 30% of the time, 0 never, and 100 or more always.
            val actualProb = random.nextInt(100)
            MLog.debug(
                TAG,
                "实际概率： $actualProb, 目标概率： ${config.data.aiGameResult.likeProbability}"
            )
            if (actualProb < config.data.aiGameResult.likeProbability) {
                hasLiked = true
                // The like is timed by likeDelay independently of the emoji chain, so it can land
                // before, between or after the emojis.
                YYTaskExecutor.postToMainThread(
                    {
                        callbackRef?.get()?.onNotify(GiveLikeItem(true, null, 0))
                    },
                    config.data.aiGameResult.likeDelay
                )
            }
        } else {
            MLog.debug(TAG, "不需要点赞")
        }
        return hasLiked
    }

    companion object {
        private const val TAG = "GameResultAiPresenter"
    }

    @GrowthExperimentCreator(
        msgIds = ["com.yy.hiyo.game.GameBaseMsgDef.GAME_PK_FINISH",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_RESULT_AI_SCORE"],
        notificationIds = []
    )
    class GameResultAiExperimentCreator : AbsExperimentCreator() {
        override fun createExperiment(): AbsExperiment {
            return GameResultAiExperiment()
        }

        override fun precondition(): Boolean {
            // Enabled only when a logged-in uid above zero exists.
            return AccountUtil.getUid() > 0L
        }

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? {
            return Pair(NewABDefine.GAME_RESULT_AI_TEST, arrayOf("A"))
        }

        override fun subscribeNotification(): List<Int>? {
            return null
        }

        override fun subscribeMessage(): List<Int>? {
            // Matches the message ids named in the annotation above.
            return listOf(GameBaseMsgDef.GAME_PK_FINISH, GrowthMsgDef.GAME_RESULT_AI_SCORE)
        }

        override fun isAppSupport(): Boolean {
            return true
        }
    }
}
