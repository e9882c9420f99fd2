/*
 * Hands the given URI string to IYYUriService by posting through the owning UriJumpHandler's
 * mCallback. UriJumpHandler queues this runnable on the main thread.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.IYYUriService
import com.yy.appbase.service.ServiceManagerProxy

internal class UriHandleRunnable(private val handler: UriJumpHandler, private val uri: String?) : Runnable {

    override fun run() {
        handler.mCallback.post({
            ServiceManagerProxy.getInstance().getService(IYYUriService::class.java).handleUriString(uri)
        }, true)
    }

}
