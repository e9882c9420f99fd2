/*
 * Hides the loading dialog, then sends the result code and message to the game through callGame,
 * as a map under errCode and errMsg.
 */
package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class RewardAdErrorCallback(private val hideLoading: () -> Unit, private val callback: IComGameCallAppCallBack) : (Int, String) -> (Unit) {
    override fun invoke(result: Int, msg: String) {
        hideLoading()
        var data = HashMap<String, Any>();
        data.put("errCode", result);
        data.put("errMsg", msg);
        callback.callGame(data);
    }
}
