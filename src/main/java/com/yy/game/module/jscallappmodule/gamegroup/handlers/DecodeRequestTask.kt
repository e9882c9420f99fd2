/*
 * URL-decodes a request's params as UTF-8 and passes the decoded string to the handler's
 * handleRequest on the main thread. It runs inline when already on the main thread, and otherwise
 * posts a MainThreadHandleTask.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import java.net.URLDecoder

class DecodeRequestTask(val handler: BaseGroupHandler, val request: GroupRequestHandler) : Runnable {
    override fun run() {
        val s =  URLDecoder.decode(request.getParams(), "UTF8")
        if (YYTaskExecutor.isMainThread()) {
            handler.handleRequest(request.getUri(), s, request)
        } else {
            YYTaskExecutor.postToMainThread(MainThreadHandleTask(s, this))
        }
    }

}
