/*
 * Hides the loading dialog, first setting the given task's arg to false so that a
 * RewardAdPresentArgTask which runs later skips showing it.
 */
package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor

class RewardAdHideLoading(private val outer: RewardAdPresent.ShowAdHandler, private val showLoadAdDialog: YYTaskExecutor.RunnableEx) : () -> (Unit) {
    override fun invoke() {
        showLoadAdDialog.arg = false
        RewardAdPresent.hideLoadingDialog(outer.outer)
    }
}
