/*
 * DecodeRequestTask posts this to call its handler's handleRequest with the decoded params on the
 * main thread.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

class MainThreadHandleTask(private val params: String, private val task: DecodeRequestTask) : Runnable {
    override fun run() {
        task.handler.handleRequest(task.request.getUri(), params, task.request)
    }
}
