/*
 * Handles the game's screenshot-report event with a throttle based on a stored timestamp. On a
 * worker thread it parses the request, uploads the image to object storage, then looks up the
 * reporter and the reported user and runs a GameScreenShotReportTask with the assembled
 * GameReportParam. The game gets ReportResult code 1 when throttled, 2 when the upload fails and 4
 * when the user lookup fails. On success the callback is handed to the task wrapped in
 * ReportOwner. Routing is by event only, because the type strings are empty.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.service.IOOSService
import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.callback.OnProfileListCallback
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.appbase.service.oos.IUploadObjectCallBack
import com.yy.appbase.service.oos.UploadObjectRequest
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.StringUtils
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.json.JsonParser
import com.yy.base.utils.network.NetworkUtils
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import okhttp3.Call

class GameScreenShotReportHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.gameScreenShotReportCallback
    }

    override fun getType(): String {
        return ""
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.gameScreenShotReport
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        var lastTime =
            SettingFlags.getLongValue("key_last_game_screen_shot_report_time")
        MLog.info(TAG, "lastTime:$lastTime")
        // Requires more than 10000 ms since the stored time: a report 9000 ms after the last one
        // is refused with code 1, while one 10001 ms after it passes.
        if (System.currentTimeMillis() - lastTime > 10000) {
            // A request that is not a String passes the throttle but neither starts work nor
            // answers the game.
            if (reqJson is String) {
                YYTaskExecutor.execute(Runnable {
                    val reportBean = JsonParser.parseJsonObject(reqJson, GameScreenShotReportBean::class.java)
                    // reportText is itself a JSON array string, so it is parsed a second time into
                    // the list of report texts.
                    var texts = JsonParser.parseJsonList(reportBean.reportText, String::class.java)
                    var fileName = YYFileUtils.getFileName(reportBean.imagePath)
                    var fileUrl =
                        StringUtils.formatWitUSLocal("report_img/%d/%d/%s", AccountUtil.getUid(), System.currentTimeMillis(), fileName)
                    val serviceManager = ServiceManagerProxy.getServiceManager()
                    val ossService = serviceManager?.getService(IOOSService::class.java)
                    ossService?.uploadFile(fileUrl, reportBean.imagePath, object : IUploadObjectCallBack {
                        override fun onSuccess(request: UploadObjectRequest?) {
                            MLog.info(TAG, "upload File success")
                            // Appending "" turns a missing request or URL into the text "null"
                            // instead of a null value.
                            var imgUrl = request?.mUrl + ""
                            fetchUsersAndReport(texts, imgUrl, reportBean, callback)
                        }

                        override fun onFailure(request: UploadObjectRequest?, errorCode: Int, exception: Exception?) {
                            MLog.info(TAG, "upload File fail")
                            callback.callGame(ReportResult(2))
                        }

                    })
                })
            }
        } else {
            callback.callGame(ReportResult(1))
            MLog.info(TAG, "call too busy")
        }
    }

    private fun fetchUsersAndReport(
        texts: List<String>,
        imgUrl: String,
        reportBean: GameScreenShotReportBean,
        back: IComGameCallAppCallBack
    ) {
        val serviceManager = ServiceManagerProxy.getServiceManager()
        val userService = serviceManager?.getService(IUserInfoService::class.java)
        // Reads the reporter's info without a callback, so it has to be available right now; if it
        // is null, the success branch below sends no report.
        var selfInfo = userService?.getUserInfo(AccountUtil.getUid(), null)
        userService?.getUserInfo(reportBean.targetUid, object : OnProfileListCallback {
            // Leaves this error path without a reply to the game; only onError answers, with code
            // 4.
            override fun onResponseError(id: Int, message: String?, response: String?) {

            }

            override fun onUISuccess(userInfo: MutableList<UserInfoBean>?) {
                userInfo?.also { list ->
                    if (list.size > 0 && selfInfo != null) {
                        // Only the first profile in the returned list is reported.
                        val findUser: UserInfoBean = list.get(0)
                        val gameParam = GameReportParam()
                        gameParam.type = 23
                        gameParam.reportUserName = selfInfo.nick
                        gameParam.reportedUid = findUser.uid
                        gameParam.reportedUserName = findUser.nick
                        gameParam.reportedAvatarUrl = findUser.avatar
                        gameParam.gameId = reportBean.gameId
                        gameParam.reportPictures = listOf(imgUrl)
                        gameParam.reportTexts = texts
                        // The reporter's MAC and local IP are added to the report, read in this
                        // callback.
                        gameParam.mac = NetworkUtils.getMac(RuntimeContext.sApplicationContext)
                        gameParam.ip = NetworkUtils.getLocalIpAddress()
                        gameParam.memo = reportBean.memo
                        // The task runs on the executor, and ReportOwner gives it the game
                        // callback so it can send the final result.
                        YYTaskExecutor.execute(GameScreenShotReportTask(ReportOwner(back), gameParam))
                    }
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                MLog.info(TAG, "getUserInfo failed")
                back.callGame(ReportResult(4))
            }


        })

    }


    companion object {
        private val TAG = "GameScreenShotReportHandler"
    }

}
