/*
 * A Runnable that starts a web share of the given ShareData through the international share
 * service. It does nothing if the service manager or that service is unavailable.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.IServiceManager
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.socialplatformbase.data.ShareData

class WebShareTask(private val data: ShareData): Runnable {
    override fun run() {
        val serviceManager: IServiceManager? = ServiceManagerProxy.getServiceManager()
        if (serviceManager != null) {
            serviceManager.getService(IIntlShareService::class.java)?.apply {
                this.commonWebShare(14, data, null)
            }
        }
    }
}
