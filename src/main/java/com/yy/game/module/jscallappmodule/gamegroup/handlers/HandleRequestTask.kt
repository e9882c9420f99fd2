/*
 * Runnable that calls the handler's handleRequest with the request's URI and already-prepared
 * params, on whichever thread runs it.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler

class HandleRequestTask(private val params: String?, private val handler: BaseGroupHandler, private val request: GroupRequestHandler) : Runnable {
    override fun run() {
        handler.handleRequest(request.getUri(), params, request)
    }
}
