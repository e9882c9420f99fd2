package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

import org.json.JSONObject

/**
 * Reads gid and localAdId from the JSON string and posts the reward ad request to the main thread.
 */
class RewardAdPresentRunnable(val handler: RewardAdPresent.ShowAdHandler, val param: Any, val hideLoading: () -> Unit, val callback: IComGameCallAppCallBack) :
        Runnable {
    override fun run() {
        // The cast throws ClassCastException if param is not a String, and an invalid JSON string
        // throws JSONException.
        var json: JSONObject = JSONObject(param as String);
        var gid = json.optString("gid");
        // A missing gid gives an empty string and a missing localAdId gives 0, so the request
        // still goes ahead.
        var localAdId = json.optInt("localAdId");
        YYTaskExecutor.postToMainThread(RewardAdLoadRunnable(this, localAdId, gid, RewardAdTransLuaCode))
    }
}
