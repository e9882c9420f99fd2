package com.yy.game.module.ads

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.wallet.base.IAdService
import com.yy.socialplatformbase.callback.IAdCallback

/**
 * Plays the rewarded ad localAdId for game gid on the main thread; the result goes back
 * to the game through RewardAdCallback1, code 0 once the rewarded video is closed, or through
 * RewardAdCallback3 with the ad's error.
 */
class RewardAdLoadRunnable(
    val request: RewardAdPresentRunnable,
    val localAdId: Int,
    val gid: String,
    private val transCode: (Int) -> Int
) : Runnable {

    /**
     * Maps an ad result code through the transCode given at construction.
     */
    fun transResult(result: Int): Int = transCode(result)

    override fun run() {
        // Built once before loading, while the error path builds a new RewardAdCallback3 on each
        // error.
        val result = RewardAdCallback1(this)
        // With no IAdService registered, nothing loads and the game gets no reply.
        ServiceManagerProxy.getService(IAdService::class.java)?.loadAd(localAdId, object : IAdCallback() {
            override fun onRewardedVideoClosed() {
                result(0, "")
            }

            override fun onError(code: Int, msg: String) {
                RewardAdCallback3(this@RewardAdLoadRunnable)(code, msg)
            }
        })
    }
}
