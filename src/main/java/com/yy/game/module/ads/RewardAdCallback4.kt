package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine

/**
 * Hides the loading dialog and reports the ad result to the game.
 */
class RewardAdCallback4(private val outer: RewardAdLoadRunnable) : (Int, String, AppNotifyGameDefine) -> (Unit) {
    override fun invoke(result: Int, msg: String, define: AppNotifyGameDefine) {
        // The define argument is ignored; the result goes back through callGame, not notifyGame.
        outer.request.hideLoading()
        var json = RewardAdPresent.buildReply(outer = outer.request.handler.outer, data = arrayOf("gid", outer.gid, "localAdId", outer.localAdId, "result", outer.transResult(result), "msg", msg))
        outer.request.callback.callGame(json);
    }
}
