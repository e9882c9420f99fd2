/*
 * Runnable that sends one parsed group request to its group's handler. It attaches the context
 * callback, then finds or creates a ChannelGameHandler in the owner's handler map and calls
 * handleRequest on it. A null request is only logged.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.game.module.jscallappmodule.gamegroup.callback.GameGroupRequestCallback

import java.util.concurrent.ConcurrentMap

internal class GroupRequestTask(
    private val request: GroupRequestEntity?,
    private val context: RequestContext
) : Runnable {

    override fun run() {
        if (request != null) {
            // Overwrites any callback the request already had.
            request.callBack = context.callBack
            // A missing group id becomes the empty-string key, so all such requests share one
            // handler.
            val gid = request.groupId ?: ""
            // Casting to ConcurrentMap selects the concurrent getOrPut, which stores through
            // putIfAbsent; in a race the initializer may run twice, but only one handler is kept.
            val groupHandlers =
                GameGroupManager.getHandlers(context.owner) as ConcurrentMap<String, GroupHandlerBase>
            // Create and register a handler for the group on first use
            val categoryHandler = groupHandlers.getOrPut(gid) {
                ChannelGameHandler(gid).apply {
                    initialize(
                        gid,
                        GameGroupManager.getNotifier(context.owner) as GameGroupRequestCallback
                    )
                }
            }

            categoryHandler.handleRequest(request)
        } else {
            MLog.error("GGTAG_GameGroupHandler", "parse obj error!!!")
        }
    }
}
