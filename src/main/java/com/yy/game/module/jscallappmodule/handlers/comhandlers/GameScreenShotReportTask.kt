/*
 * Submits a game report to the server and tells the game the outcome. run serializes reportParam
 * with JsonParser and posts it to the inform_against/submit path on the host from UriProvider. It
 * answers through owner.callback with ReportResult(3) on error or ReportResult(0) on a response.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.http.BaseResponseBean
import com.yy.appbase.http.HttpUtil
import com.yy.appbase.http.INetOriginRespCallback
import com.yy.appbase.http.INetRespCallback
import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.json.JsonParser

import okhttp3.Call

internal class GameScreenShotReportTask(private val owner: ReportOwner, private val reportParam: GameReportParam) : Runnable {

    override fun run() {
        val json = JsonParser.toJson(reportParam)
        HttpUtil.httpReqPostString(UriProvider.getIkxdSvrHost() + "/inform_against/submit", json, null, object : INetOriginRespCallback<String> {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                MLog.error("GameScreenShotReportHandler", "report fail")
                owner.callback.callGame(ReportResult(3))
            }

            override fun onResponse(response: String?, res: BaseResponseBean<String>?, id: Int) {
                MLog.info("GameScreenShotReportHandler", "report success, res:" + res)
                owner.callback.callGame(ReportResult(0))
                // This is written only on the response path, after the game has been answered, so
                // a failed post leaves the stored time unchanged.
                SettingFlags.setLongValue("key_last_game_screen_shot_report_time", System.currentTimeMillis())
            }
        } as INetRespCallback<String>)
    }
}
