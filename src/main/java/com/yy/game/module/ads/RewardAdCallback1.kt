package com.yy.game.module.ads

/**
 * Hides the loading dialog and reports the ad result to the game.
 */
class RewardAdCallback1(private val outer: RewardAdLoadRunnable) : (Int, String) -> (Unit) {
    override fun invoke(result: Int, msg: String) {
        // The loading dialog is hidden before the result is reported, so it is dismissed whatever
        // the outcome.
        outer.request.hideLoading()
        // The data alternates keys and values, so the order of the array entries matters.
        var json = RewardAdPresent.buildReply(outer = outer.request.handler.outer, data = arrayOf("gid", outer.gid, "localAdId", outer.localAdId, "result", outer.transResult(result), "msg", msg))
        outer.request.callback.callGame(json);
    }
}
