/*
 * Schedules a delayed game PK invite each time the main window shows, but only for users in
 * experiment group A or C, and caps invites per rolling day. handleMessage routes show and hide
 * messages. On show, the per-user counter is loaded from SettingFlags once and reset after 24
 * hours; if it is under the cap, one delayed task is scheduled, and hide cancels that task. The
 * task calls sendInvite, whose callback runs requestGamePk to count the invite and report it. The
 * counter, the first-request time and the pending task are state shared across these calls.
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
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SettingFlags
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class HomeStayInviteStrategy(experiment: AbsExperiment) : BaseInviteStrategy(experiment) {

    private val TAG = "homeStayInviteStrategy"

    /**
     * Invites counted in the current window; persisted under a per-uid key and loaded lazily by
     * initParamsAboutMainPage.
     */
    private var requestTimesAboutMainPage: Int = 0
    private var initialized: Boolean = false
    /**
     * Epoch millis of the invite that moved the counter to 1; it stays 0 until one is recorded, so
     * the first show with nothing stored always resets.
     */
    private var firstRequestDateAboutMainPage: Long = 0L
    /**
     * At most one invite is pending; it is replaced on each show and cancelled on hide.
     */
    private var delayTask: Runnable? = null

    override fun handleMessage(msg: Message) {
        if (msg.what == GrowthMsgDef.ON_MAIN_WINDOW_SHOW) {
            MLog.debug(TAG, "on_main_window_show")
            onMainWindowShow()
        } else if (msg.what == GrowthMsgDef.ON_MAIN_WINDOW_HIDE) {
            MLog.debug(TAG, "on_main_window_hide")
            onMainWindowHide()
        }
    }

    private fun onMainWindowShow() {
        if (!experiment.matchA() && !experiment.matchC()) {
            MLog.debug(TAG, "onMainWindowShow()-> not matchA and not matchC -> return")
            return
        }
        initParamsAboutMainPage()
        // Once more than a day has passed since the first request, the counter starts over.
        var resetParams = (System.currentTimeMillis() - firstRequestDateAboutMainPage) > 24 * 60 * 60 * 1000L
        MLog.debug(TAG, "onMainWindowShow() resetParams:" + resetParams)
        if (resetParams) {
            // A reset stores 0 but leaves the stored date alone, so the new window starts when the
            // next invite takes the count to 1.
            updateRequestTimes(true)
        }
        var totalTimes = totalTimesWhenHomeStay()
        MLog.debug(TAG, "onMainWindowShow() totalTimes:" + totalTimes + " requestTimesAboutMainPageStay:" + requestTimesAboutMainPage)
        // With the default cap of 2, counts 0 and 1 schedule an invite, while count 2 returns here
        // until the window resets.
        if (requestTimesAboutMainPage >= totalTimes) {
            MLog.debug(TAG, "onMainWindowShow()-> but play all times in one day -> return")
            return
        }
        var configDelayTime = mainPageDelayTime()
        MLog.debug(TAG, "onMainWindowShow() configDelayTime:" + configDelayTime)

        // Removing the old task first stops repeated shows from stacking invites, so only the
        // latest show's delay applies.
        if (delayTask != null) {
            YYTaskExecutor.removeTask(delayTask)
            delayTask = null
        }
        delayTask = object : Runnable {
            override fun run() {
                MLog.debug(TAG, "onMainWindowShow() do requestGamePk")
                // The count rises only when sendInvite runs this callback, not merely when the
                // delay expires.
                sendInvite(object : Runnable {
                    override fun run() {
                        requestGamePk()
                    }
                })
            }
        }
        // The delay is configured in seconds, so the default 10 becomes 10000 ms.
        YYTaskExecutor.execute(delayTask, configDelayTime * 1000L)
    }

    private fun onMainWindowHide() {
        if (!experiment.matchA() && !experiment.matchC()) {
            MLog.debug(TAG, "onMainWindowHide()-> not matchA and not matchC -> return")
            return
        }
        if (delayTask != null) {
            YYTaskExecutor.removeTask(delayTask)
            delayTask = null
        }
    }

    fun initParamsAboutMainPage() {
        // Loads once per instance; after that, the in-memory values are the ones used, and
        // updateRequestTimes keeps them in step with storage.
        if (initialized) {
            return
        }
        requestTimesAboutMainPage = SettingFlags.getIntValue("key_game_invite_a_experi_times" + AccountUtil.getUid(), 0)
        firstRequestDateAboutMainPage = SettingFlags.getLongValue("key_game_invite_a_experi_date" + AccountUtil.getUid(), 0L)
        initialized = true
        MLog.debug(TAG, "initParamsAboutMainPage() requestTimesAboutMainPage： $requestTimesAboutMainPage, firstRequestDateAboutMainPage： $firstRequestDateAboutMainPage")
    }

    /**
     * Either zeroes or increments the counter and persists it; the date is stamped only on the
     * step to 1, for example from 0 to 1 after a reset.
     */
    fun updateRequestTimes(reset: Boolean) {
        requestTimesAboutMainPage = if (reset) 0 else requestTimesAboutMainPage + 1
        SettingFlags.setIntValue("key_game_invite_a_experi_times" + AccountUtil.getUid(), requestTimesAboutMainPage)
        if (requestTimesAboutMainPage == 1) {
            firstRequestDateAboutMainPage = System.currentTimeMillis()
            SettingFlags.setLongValue("key_game_invite_a_experi_date" + AccountUtil.getUid(), firstRequestDateAboutMainPage)
        }
    }

    private fun totalTimesWhenHomeStay() : Int {
        val data = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS)
        // Falls back to 2 when the config is absent, is of another type or has no gamePkInvite
        // section.
        if (data is GrowthBusinessConfig && data.data.gamePkInvite != null) {
            return data.data.gamePkInvite.totalTimesWhenHomeStay
        }
        return 2
    }

    private fun requestGamePk() {
        updateRequestTimes(false)
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("60086763").put("function_id", "home_stay_invite"))
    }

    /**
     * Seconds to wait after the main window shows; 10 when the config or its gamePkInvite section
     * is missing.
     */
    private fun mainPageDelayTime():Int {
        val data = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS)
        if (data is GrowthBusinessConfig && data.data.gamePkInvite != null) {
            return data.data.gamePkInvite.mainPageDelayTime
        }
        return 10;
    }
}
