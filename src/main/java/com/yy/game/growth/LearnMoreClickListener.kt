/*
 * Opens the shortcut learn-more URL through the web service on any click; it holds no state, so
 * one shared instance serves every view.
 */
package com.yy.game.growth

import android.view.View
import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy

object LearnMoreClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ServiceManagerProxy.getService<IWebService>(IWebService::class.java).loadUrl(UriProvider.getShortCutLearnMoreUrl(), "")
    }

}
