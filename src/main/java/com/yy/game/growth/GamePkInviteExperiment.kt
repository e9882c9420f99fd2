/*
 * Experiment that forwards main-window, back-press, game-join and invite-click messages to up to
 * two invite strategies. The creator always passes its precondition, targets no AB group and
 * subscribes to five GrowthMsgDef messages. Each message is handled in a fixed order: an invite
 * click is reported first, then missing strategies are created according to matchA(), matchB() and
 * matchC(), and then the message goes to whichever strategies exist.
 */
package com.yy.game.growth

import android.os.Message
import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.im.GameMessageModel
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.framework.core.Notification
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

private const val TAG = "GamePkInviteExperiment"

class GamePkInviteExperiment : AbsExperiment() {

    /**
     * Lists, as strings, the same five constants that subscribeMessage returns.
     */
    @GrowthExperimentCreator(
        msgIds = [
            "com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_WINDOW_SHOW",
            "com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_WINDOW_HIDE",
            "com.yy.appbase.growth.GrowthMsgDef.ON_GAME_JOIN_SUCCESS",
            "com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_BACK_PRESSED",
            "com.yy.appbase.growth.GrowthMsgDef.ON_CLICK_GAME_INVITE",
        ],
        notificationIds = []
    )
    class GamePkInviteExperimentCreator : AbsExperimentCreator() {

        override fun isAppSupport(): Boolean = RuntimeContext.sIsHagoApp

        override fun createExperiment(): AbsExperiment {
            return GamePkInviteExperiment()
        }

        /**
         * No gate here. Which behavior runs is decided per message in initStrategies.
         */
        override fun precondition(): Boolean {
            return true
        }

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? {
            return null
        }

        override fun subscribeNotification(): List<Int>? {
            return null
        }

        override fun subscribeMessage(): List<Int>? {
            return listOf(
                GrowthMsgDef.ON_MAIN_WINDOW_SHOW,
                GrowthMsgDef.ON_MAIN_WINDOW_HIDE,
                GrowthMsgDef.ON_GAME_JOIN_SUCCESS,
                GrowthMsgDef.ON_MAIN_BACK_PRESSED,
                GrowthMsgDef.ON_CLICK_GAME_INVITE
            )
        }
    }

    /**
     * Created when matchA() or matchC() holds. It stays null otherwise, and messages then skip it.
     */
    private var homeStayStrategy: InviteStrategy? = null

    /**
     * Created when matchB() or matchC() holds. Under matchC() both strategies exist and both
     * receive every message.
     */
    private var backPressedStrategy: InviteStrategy? = null

    override fun onNotify(notification: Notification) {}

    /**
     * Reporting comes before strategy creation, so a click is logged even when no strategy
     * matches.
     */
    override fun onMessage(msg: Message) {
        MLog.debug(TAG, "onMessage")

        // 首先，负责上报
        if (msg.what == GrowthMsgDef.ON_CLICK_GAME_INVITE) {
            MLog.debug(TAG, "on_click_game_invite")
            val model = msg.obj as? GameMessageModel
            reportInviteClick(model)
        }
        // 初始化策略
        initStrategies()
        // 传递消息给相关策略去处理
        homeStayStrategy?.handleMessage(msg)
        backPressedStrategy?.handleMessage(msg)
    }

    /**
     * Runs on every message. The null checks keep each strategy to one instance, and a strategy
     * whose match check fails now can still be created on a later message if that check later
     * passes.
     */
    private fun initStrategies() {
        MLog.debug(TAG, "initStrategy()")
        if ((matchA() || matchC()) && homeStayStrategy == null) {
            MLog.debug(TAG, "initStrategy() -> homeStayStrategy")
            homeStayStrategy = HomeStayInviteStrategy(this)
        }
        if ((matchB() || matchC()) && backPressedStrategy == null) {
            MLog.debug(TAG, "initStrategy() -> backPressedInviteStrategy")
            backPressedStrategy = BackPressedInviteStrategy(this)
        }
    }

    /**
     * model is null when msg.obj is not a GameMessageModel, and the click is then not reported.
     */
    private fun reportInviteClick(model: GameMessageModel?) {
        if (model == null) {
            return
        }
        reportGameInviteClick(model.fromUserId, model.toUserId, model.gameId)
    }

    /**
     * A missing sender, receiver or game id drops the whole event. Ids are sent as strings.
     */
    private fun reportGameInviteClick(formId: Long?, toId: Long?, gameId: String?) {
        if (formId == null || toId == null || gameId == null) {
            return
        }
        HiidoStatis.reportEvent(
            HiidoEvent.obtain()
                .eventId("60086763")
                .put("function_id", "game_invite_banner_click")
                .put("from_uid", formId.toString())
                .put("to_uid", toId.toString())
                .put("game_id", gameId)
        )
        MLog.debug(
            TAG,
            "reportGameInviteClick formId:${formId}, toId:${toId},gameId:$gameId"
        )
    }

    override fun onMessageSync(msg: Message): Any? {
        return null
    }
}
