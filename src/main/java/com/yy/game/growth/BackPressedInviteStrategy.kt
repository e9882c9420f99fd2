/*
 * Decides whether to send a game PK invite when the user presses back on the main page, for users
 * in experiment group B or C. Two message codes arrive through handleMessage. A successful game
 * join raises a rolling play count. A back press checks a daily invite cap and a minimum-play
 * threshold before it calls sendInvite. Request count, play count and their window-start
 * timestamps live in fields that initParams loads once from SettingFlags, under keys suffixed with
 * the account uid, and each update writes them back. A send counts toward the cap only after the
 * server answers with a success code, through reportInvite.
 */
package com.yy.game.growth

import android.os.Message
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.unifyconfig.BssCode
import com.yy.appbase.unifyconfig.UnifyConfig
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig
import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

/**
 * 用户在首页返回时触发发送游戏邀请
 * 该策略适用于实验组b和c
 */
class BackPressedInviteStrategy(experiment: AbsExperiment) : BaseInviteStrategy(experiment) {

    private val tag = "backPressedInviteStrategy"
    /**
     * Guards initParams so stored values are read only once per instance; later calls use the
     * in-memory fields.
     */
    private var initialized = false
    /**
     * Successful invites in the current 24-hour window, raised by reportInvite through
     * updateRequestTimes.
     */
    private var requestTimes = 0
    /**
     * Epoch millis of the first invite in the window; it stays 0 until loaded or set, so the first
     * back press sees the window as expired.
     */
    private var firstRequestDate = 0L

    // 加入游戏成功的次数
    private var hasPlayGameTimes = 0

    // 第一次加入游戏成功的时间戳
    private var firstPlayGameDate = 0L

    /**
     * Messages other than these two growth codes are ignored.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == GrowthMsgDef.ON_GAME_JOIN_SUCCESS) {
            MLog.debug(tag, "on_game_join_success")
            onGameJoinSuccess()

        } else if (msg.what == GrowthMsgDef.ON_MAIN_BACK_PRESSED) {
            MLog.debug(tag, "on_main_back_pressed")
            onMainBackPressed()
        }
    }

    /**
     * 加入游戏成功
     */
    private fun onGameJoinSuccess() {
        if (!experiment.matchB() && !experiment.matchC()) {
            MLog.debug(this.tag, "onGameJoinSuccess()-> not matchB and not matchC -> return")
            return
        }
        initParams()
        // 每玩一局游戏，均尝试更新游戏次数(统计大于1天且当前第一次玩游戏时间戳)
        updateHasPlayGameTimes(false)
    }

    /**
     * 主页点击返回
     */
    private fun onMainBackPressed() {
        if (!experiment.matchB() && !experiment.matchC()) {
            MLog.debug(this.tag, "onMainBackPressed()-> not matchB and not matchC -> return")
            return
        }

        initParams()

        // 24 * 60 * 60 * 1000 is 86,400,000 ms and fits in Int. Resetting the count to 0 leaves
        // firstRequestDate as it is; the date moves only when the next successful invite brings
        // the count to 1.
        val resetParams = System.currentTimeMillis() - this.firstRequestDate > 24 * 60 * 60 * 1000
        MLog.debug(this.tag, "onMainBackPressed() resetParams:$resetParams")
        // 超过一天就重置
        if (resetParams) {
            updateRequestTimes(true)
        }
        // 超过一天则重置游戏加入次数
        updateHasPlayGameTimes(true)

        val times = totalTimesWhenBackPressed()
        MLog.debug(this.tag, "onMainBackPressed() totalTimes:${times} requestTimesAboutMainBackPressed:${this.requestTimes}")
        // Example with the default cap of 2: after two successful invites inside the window, later
        // back presses return here until the window expires.
        if (this.requestTimes >= times) {
            MLog.debug(this.tag, "onMainBackPressed()-> but play all times in one day -> return")
            return
        }
        // 最小的加入游戏次数，有配置就拿配置，没有配置默认为5
        val minJoinGameTimes = minJoinTimes()
        MLog.debug(this.tag, "onMainBackPressed() minJoinGameTimes:$minJoinGameTimes")
        // 加入次数已达到最小加入次数时不发送邀请
        if (this.hasPlayGameTimes >= minJoinGameTimes) {
            MLog.debug(this.tag, "onMainBackPressed()-> but hasPlayGameTimes ${this.hasPlayGameTimes} >= ${"minJoinGameTimes "}${minJoinGameTimes } -> return")
            return
        }

        // reportInvite is passed as the callback, so requestTimes rises only on a success code; a
        // failed or timed-out send leaves the cap untouched.
        sendInvite(Runnable { reportInvite() })
    }

    private fun totalTimesWhenBackPressed(): Int {
        val config = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS)
        // Falls back to 2 when the config is absent, is of another type, or has no gamePkInvite
        // section.
        return if (config is GrowthBusinessConfig && config.data.gamePkInvite != null) {
            config.data.gamePkInvite.totalTimesWhenBackPressed
        } else {
            2
        }
    }

    private fun reportInvite() {
        updateRequestTimes(false)
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("60086763").put("function_id", "game_cnt_invite"))
    }

    /**
     * 最小的加入游戏次数，有配置就拿配置，没有配置默认为5
     * @return Int
     */
    private fun minJoinTimes(): Int {
        val config = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS)
        // Same lookup as totalTimesWhenBackPressed, with a fallback of 5.
        return if (config is GrowthBusinessConfig && config.data.gamePkInvite != null) {
            config.data.gamePkInvite.minJoinGameTimes
        } else {
            5
        }
    }

    /**
     * 更新加入游戏成功玩的次数
     */
    private fun updateHasPlayGameTimes(reset: Boolean) {
        val currentTimes = System.currentTimeMillis()

        /*超过一天就重置*/
        val needRestart = currentTimes - this.firstPlayGameDate > 24 * 60 * 60 * 1000

        val preHasPlayGameTimes = hasPlayGameTimes
        // reset=true (back press) clears the count only after the window has passed; reset=false
        // (a join) restarts at 1 or adds one. Example: a first join on day 1 at 10:00 gives 1, a
        // join at 12:00 gives 2, and a join on day 2 at 11:00 gives 1 and moves the window start.
        this.hasPlayGameTimes = if (reset) {
            if (needRestart) 0 else this.hasPlayGameTimes
        } else {
            if (needRestart) 1 else hasPlayGameTimes + 1
        }

        // Writes only when the value changed, so a back press inside the window stores nothing.
        if (preHasPlayGameTimes != this.hasPlayGameTimes) {
            /*存储玩游戏次数*/
            SettingFlags.setIntValue("key_game_invite_join_success_times" + AccountUtil.getUid(), this.hasPlayGameTimes)
        }
        MLog.debug(this.tag, "updateHasPlayGameTimes() hasPlayGameTimes： ${this.hasPlayGameTimes}")
        // 第一次加入游戏
        if (this.hasPlayGameTimes == 1) {
            // Only a count of 1 opens a new window, so clearing to 0 keeps the old timestamp.
            this.firstPlayGameDate = currentTimes
            SettingFlags.setLongValue("key_game_invite_join_success_date" + AccountUtil.getUid(), this.firstPlayGameDate)
        }
    }

    /**
     * Both handlers call this first, so every comparison uses persisted values; each key is built
     * from the uid at the moment of the call.
     */
    fun initParams() {
        if (initialized) {
            return
        }
        //从SP中获取次数和日期信息
        this.requestTimes = SettingFlags.getIntValue("key_game_invite_b_experi_times" + AccountUtil.getUid(), 0)
        this.firstRequestDate = SettingFlags.getLongValue("key_game_invite_b_experi_date" + AccountUtil.getUid(), 0)

        /*读取加入游戏成功的次数和日期信息*/
        this.hasPlayGameTimes = SettingFlags.getIntValue("key_game_invite_join_success_times" + AccountUtil.getUid(), 0)
        this.firstPlayGameDate = SettingFlags.getLongValue("key_game_invite_join_success_date" + AccountUtil.getUid(), 0)

        initialized = true
        MLog.debug(this.tag, "initParamsAboutMainBackPressed() requestTimesAboutMainBackPressed： ${requestTimes}, firstRequestDateAboutMainBackPressed： ${this.firstRequestDate} hasPlayGameTimes: ${this.hasPlayGameTimes} +  firstPlayGameDate:${this.firstPlayGameDate}")
    }

    /**
     * reset=true zeroes the count and leaves the date alone; otherwise the count goes up by one,
     * and reaching 1 stamps the current time as the new window start. Both values are written to
     * SettingFlags.
     */
    fun updateRequestTimes(reset: Boolean) {
        this.requestTimes = if (reset) {
            0
        } else {
            requestTimes + 1
        }
        //保存请求次数
        SettingFlags.setIntValue("key_game_invite_b_experi_times" + AccountUtil.getUid(), this.requestTimes)
        //第一次请求的日期,存到本地
        if (this.requestTimes == 1) {
            val currentTime = System.currentTimeMillis()
            firstRequestDate = currentTime
            SettingFlags.setLongValue("key_game_invite_b_experi_date" + AccountUtil.getUid(), firstRequestDate)
        }
    }
}
