/*
 * On click, asks the camera service for a photo and hands the returned path to the panel, first
 * storing it and then refreshing the preview; without a service manager or camera service, nothing
 * happens.
 */
package com.yy.game.wight.dogame

import android.view.View
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.callback.OnCameraCallbak
import com.yy.hiyo.camera.base.ICameraService

internal class PhotoPickClickListener(private val panel: FeedbackPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceManagerProxy.getServiceManager()?.getService(ICameraService::class.java)?.pickPhoto(null, object : OnCameraCallbak {
            override fun onFinish(args: String) {
                panel.setImagePath(args)
                panel.updateImage(args)
            }
        }, 3)
    }
}
