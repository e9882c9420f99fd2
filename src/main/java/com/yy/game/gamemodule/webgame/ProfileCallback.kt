/*
 * Receives the results of a profile lookup, turns each UserInfoKS into a GameUserInfo appended to
 * the caller's list, and hands that list to WebGamePlayer.dogame with a message and a status. The
 * success and failure paths both run their work through YYTaskExecutor.execute, and each path ends
 * in exactly one dogame call carrying the requestCode given at construction.
 */
package com.yy.game.gamemodule.webgame

import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.service.callback.OnProfileCallback
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.DateUtils
import com.yy.game.module.jscallappmodule.model.GameUserInfo

class ProfileCallback internal constructor(
    private val owner: WebGamePlayer,
    private val list: MutableList<GameUserInfo>,
    private val requestCode: Int
) : OnProfileCallback {
    override fun onSuccess(id: Int, userInfoKSList: List<UserInfoKS>) {
        YYTaskExecutor.execute(Runnable {
            MLog.info(
                "WebGamePlayer",
                "getUserInfoFromApp onSuccess,userInfoKSList =%s ",
                userInfoKSList
            )
            // An empty result still reaches dogame, with the list unchanged, an empty message and
            // status 0.
            if (userInfoKSList.isEmpty()) {
                WebGamePlayer.dogame(owner, list, "", 0, requestCode)
                return@Runnable
            }
            for (userInfoKS in userInfoKSList) {
                val tempInfo = GameUserInfo()
                tempInfo.avatar = userInfoKS.avatar
                tempInfo.birthday = userInfoKS.birthday
                tempInfo.nick = userInfoKS.nick
                tempInfo.city = userInfoKS.lastLoginLocation
                tempInfo.sex = userInfoKS.sex
                tempInfo.uid = userInfoKS.uid
                tempInfo.zodiac = DateUtils.getZodiac(userInfoKS.birthday)
                tempInfo.locationTude = userInfoKS.locationTude
                tempInfo.hideLocation = userInfoKS.hideLocation
                tempInfo.lastLoginTime = userInfoKS.lastLastLoginTime
                tempInfo.firstLoginTime = userInfoKS.firstLoginTime
                // Entries are appended to the list passed in, so anything it already held stays
                // ahead of them.
                list.add(tempInfo)
            }
            WebGamePlayer.dogame(owner, list, "", 0, requestCode)
        })
    }

    override fun onFail(id: Int, msg: String, response: String) {
        MLog.info(
            "WebGamePlayer",
            "getUserInfoFromApp:id = %s,msg = %s,response=%s ",
            id,
            msg,
            response
        )
        // On failure, dogame gets the error message and status 1, with the list as it was.
        YYTaskExecutor.execute(Runnable { WebGamePlayer.dogame(owner, list, msg, 1, requestCode) })
    }

    override fun id(): Int {
        return 0
    }
}
