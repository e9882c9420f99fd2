package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine

/**
 * Hides the loading dialog and reports the ad result to the game.
 */
class RewardAdCallback4(private val outer: forgame) : (Int, String, AppNotifyGameDefine) -> (Unit) {
    override fun invoke(result: Int, msg: String, define: AppNotifyGameDefine) {
        // The define argument is ignored; the result goes back through callGame, not notifyGame.
        outer.dogame.hideLoading()
        var json = RewardAdPresent.dogame(outer = outer.dogame.handler.outer, data = arrayOf("gid", outer.gid, "localAdId", outer.ifgame, "result", outer.intgame(result), "msg", msg))
        outer.dogame.callback.callGame(json);
    }
}
