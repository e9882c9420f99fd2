/*
 * Hides the loading dialog, then puts the code and message under errCode and errMsg and sends them
 * through notifyGame as a notification of the given kind, where RewardAdErrorCallback uses
 * callGame instead.
 */
package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class RewardAdNotifyCallback(private val hideLoading: () -> Unit, private val callback: IComGameCallAppCallBack) : (Int, String, AppNotifyGameDefine) -> (Unit) {
    override fun invoke(result: Int, msg: String, baseGameNotify: AppNotifyGameDefine) {
        hideLoading()
        var data = HashMap<String, Any>();
        data.put("errCode", result);
        data.put("errMsg", msg);
        callback.notifyGame(data, baseGameNotify);
    }
}
