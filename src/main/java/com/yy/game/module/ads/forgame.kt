package com.yy.game.module.ads

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.wallet.base.IAdService
import com.yy.socialplatformbase.callback.IAdCallback

/**
 * Plays the rewarded ad localAdId (ifgame) for game gid on the main thread; the result goes back
 * to the game through RewardAdCallback1, code 0 once the rewarded video is closed, or through
 * RewardAdCallback3 with the ad's error.
 */
class forgame(
    val dogame: RewardAdPresentRunnable,
    val ifgame: Int,
    val gid: String,
    private val transCode: (Int) -> Int
) : Runnable {

    fun intgame(result: Int): Int = transCode(result)

    override fun run() {
        val result = RewardAdCallback1(this)
        ServiceManagerProxy.getService(IAdService::class.java)?.loadAd(ifgame, object : IAdCallback() {
            override fun onRewardedVideoClosed() {
                result(0, "")
            }

            override fun onError(code: Int, msg: String) {
                RewardAdCallback3(this@forgame)(code, msg)
            }
        })
    }
}
