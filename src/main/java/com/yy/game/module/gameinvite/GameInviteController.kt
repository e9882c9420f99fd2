/*
 * Turns numeric error codes into an error toast plus a global notification. Codes 1010 and 1011
 * show the same message and post GAME_MAINTAINING, 1001 shows another message and posts
 * GAME_MATCH_NOT_HAVE, and every other value does nothing.
 */
package com.yy.game.module.gameinvite

import com.yy.appbase.core.DefaultController
import com.yy.appbase.ui.toast.TopToastUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.Environment
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.game.R
import com.yy.hiyo.game.base.GameNotificationDef

class GameInviteController(environment: Environment) : DefaultController(environment) {
    /**
     * Named companion, so callers use GameInviteController.handleCode without an instance.
     */
    companion object ErrorHandler {
        /**
         * Only codes 1001, 1010 and 1011 react, given as any whole number (proto codes are Long).
         */
        fun handleCode(anyCode: Any) {
            // Any Number is cut to Int, so 1011L and even 1011.9 both become 1011. A non-number
            // such as the String "1011" stays as it is and matches no branch.
            val code = (anyCode as? Number)?.toInt() ?: anyCode
            if (code == 1011) {
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.transientgame), 1)
                NotificationCenter.getGlobalInstance()
                    .notify(Notification.obtain(GameNotificationDef.GAME_MAINTAINING))
            } else if (code == 1010) {
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.transientgame), 1)
                NotificationCenter.getGlobalInstance()
                    .notify(Notification.obtain(GameNotificationDef.GAME_MAINTAINING))
            } else if (code == 1001) {
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.N), 1)
                NotificationCenter.getGlobalInstance()
                    .notify(Notification.obtain(GameNotificationDef.GAME_MATCH_NOT_HAVE))
            }
        }

    }

}
