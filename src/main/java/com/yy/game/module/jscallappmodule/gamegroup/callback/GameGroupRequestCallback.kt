/*
 * Notifier given to each group handler, exposing group info and accepting request entities.
 */
package com.yy.game.module.jscallappmodule.gamegroup.callback

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity

interface GameGroupRequestCallback {
    val info: GameGroupInfo
    fun onResponse(resp: GroupRequestEntity)
    fun onRequest(resp: GroupRequestEntity)
}
