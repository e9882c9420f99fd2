/*
 * Builds analytics events for one game play session and sends each one right away through
 * HiidoGroupReporter. The caller sets gameId, channel, source and playContext, calls startSession
 * to create the session id that every event carries, then reports the init steps (token request,
 * unzip, runtime start, manifest download), the play stages and the exit, and finally calls
 * closeSession. Error text from a failed token request or unzip is kept in errorMsg and attached
 * to later play and exit events, so those step reports must come first.
 */
package com.yy.game.intgame

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.game.gamemodule.base.GamePlayInfo
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.yylite.commonbase.hiido.CalActionDefine
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter
import com.yy.yylite.commonbase.hiido.HiidoNormalEvent

class GamePlayReporter {
    /**
     * Set only by startSession; each event and closeSession read the value current at call time,
     * so a new startSession moves all later events into a new session.
     */
    private var sessionId: String = ""

    var gameId: String = ""
    var channel: String = ""
    var source: String = ""
    var playContext: GamePlayContext? = null
    /**
     * Holds the last non-empty message passed to reportRequestToken or reportUnzip; nothing here
     * resets it, so it rides along on every later reportPlay and reportExit until it is
     * overwritten.
     */
    private var errorMsg: String = ""

    fun reportPlay(gamePlayInfo: GamePlayInfo) {
        // A null stage is reported as 1, the "init" action; for example, stage 3 gives action
        // "load" with v1 = loadCost().
        val finalPlayStatus = gamePlayInfo.stage().value ?: 1

        val evt = HiidoNormalEvent("game_play",
            statusName(finalPlayStatus),
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d5", if (isNewGame(playContext)) "1" else "0")
            .withDimens("d3", gamePlayInfo.initCode().value.toString())
            .withValue("v1",
                playTime(gamePlayInfo),
                CalActionDefine.SUM)
            .withExtra("ud1", errorMsg)
        // Every report method queues the event in its group and then flushes it, so each event is
        // sent immediately rather than held for a batch.
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    fun reportRequestToken(code: Int, cost: Long, errMsg: String = "") {
        val evt = HiidoNormalEvent("game_play_init",
            "requestToken",
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d3", code.toString())
            .withValue("v1", cost, CalActionDefine.SUM)
        // Only a non-empty message replaces the stored one, so a later call with the default empty
        // errMsg keeps the earlier error.
        if (errMsg.isNotEmpty()) {
            errorMsg = errMsg
        }
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    fun reportUnzip(code: Int, cost: Long, errMsg: String = "") {
        val evt = HiidoNormalEvent("game_play_init",
            "unzip",
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d3", code.toString())
            .withDimens("d5", if (isNewGame(playContext)) "1" else "0")
            .withValue("v1", cost, CalActionDefine.SUM)
        if (errMsg.isNotEmpty()) {
            errorMsg = errMsg
        }
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    fun reportStartRuntime(code: Int, cost: Long) {
        val evt = HiidoNormalEvent("game_play_init",
            "startRuntime",
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d3", code.toString())
            .withValue("v1", cost, CalActionDefine.SUM)
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    /**
     * Stage values other than 1, 3, 4 and 5, such as 2, give an empty action name.
     */
    private fun statusName(status: Int): String {
        return when (status) {
            1 -> "init"
            3 -> "load"
            4 -> "running"
            5 -> "exit"
            else -> ""
        }
    }

    /**
     * Reads the stage without reportPlay's default of 1, so a null stage gives 0 here; stage 5 and
     * unknown stages also give 0.
     */
    private fun playTime(info: GamePlayInfo): Long {
        val status = info.stage().value
        return when (status) {
            1 -> info.initCost()
            3 -> info.loadCost()
            4 -> info.extraCost()
            else -> 0L
        }
    }

    // A game counts as new unless a stored play record has the same id and module version.
    private fun isNewGame(context: GamePlayContext?): Boolean {
        // A null context is always treated as a new game.
        if (context != null) {
            val gameInfo = context.gameInfo
            val kvoModule = KvoModuleManager.getModule(GameInfoModule::class.java)
            for (info in kvoModule.allPlayInfos) {
                if (info.gameId == gameInfo.gid) {
                    if (info.lastVersion == gameInfo.modulerVer) {
                        return false
                    }
                }
            }
        }
        return true
    }

    fun reportExit(code: Int, subCode: Int, cost: Long, gamePlayInfo: GamePlayInfo) {
        // Here d5 carries the raw stage number, or "-1" when the stage has no value, whereas the
        // other events put the new-game flag in d5.
        val evt = HiidoNormalEvent("game_play",
            "exit",
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d3", code.toString())
            .withDimens("d4", subCode.toString())
            .withDimens("d5", gamePlayInfo.stage().value?.toString() ?: "-1")
            .withValue("v1", cost, CalActionDefine.SUM)
            .withExtra("ud1", errorMsg)
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    /**
     * info may be null; d5 then falls back to "-1", as it also does when the stage value is null.
     */
    fun reportManifest(url: String, code: Int, cost: Long, info : GamePlayInfo?) {
        val evt = HiidoNormalEvent("game_play_gameFileDownload",
            "mainfest",
            sessionId).withDimens("d1", gameId)
            .withDimens("d2", source)
            .withExtra("ud2", channel)
            .withDimens("d3", code.toString())
            .withDimens("d4", url)
            .withDimens("d5", info?.stage()?.value?.toString() ?: "-1")
            .withValue("v1", cost, CalActionDefine.SUM)
        HiidoGroupReporter.reportGroupEvent(evt)
        HiidoGroupReporter.flushEvent(evt)
    }

    fun closeSession() {
        HiidoGroupReporter.closeSession(sessionId)
    }
    
    fun startSession() {
        // Joins the account uid with the current time in milliseconds, e.g. uid 42 at 1000 ms
        // gives "42_1000", so calls made in different milliseconds get different ids.
        sessionId = "${AccountUtil.getUid()}_${System.currentTimeMillis()}"
    }
}
