/*
 * Shows the loading dialog when run, but only if arg is Boolean true; a null or false arg, or one
 * of another type, leaves it hidden.
 */
package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor

class RewardAdPresentArgTask(private val handler: RewardAdPresent.ShowAdHandler) : YYTaskExecutor.RunnableEx() {
    override fun run() {
        if (arg is Boolean) {
            var arg1 = arg as Boolean
            if (arg1 == true) {
                RewardAdPresent.showLoadingDialog(handler.outer)
            }
        }
    }
}
