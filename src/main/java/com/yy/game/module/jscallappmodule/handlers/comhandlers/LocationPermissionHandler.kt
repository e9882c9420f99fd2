/*
 * Tells the game whether location permission is held, and asks the user when it is not. The
 * request body is never read. Only Cocos proxy events are declared, and both type strings are
 * empty.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.permission.helper.PermissionHelper
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.game.gameproxy.IBasePlayGameCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class LocationPermissionHandler(private val playerCallback: IBasePlayGameCallback) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.requestLocationPermissionCallback
    }

    override fun getType(): String {
        return ""
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.requestLocationPermission
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // If permission is already granted, {"hasPermission":true} is sent at once. Otherwise the
        // reply is left to LocationPermissionListener, which answers after the permission request
        // completes.
        if (PermissionHelper.hasLocationPermission(playerCallback.getActivity())) {
            val json = JsonParser.obtainJSONObject()
            json.put("hasPermission", true)
            callback.callGame(json.toString())
        } else {
            PermissionHelper.requestLocationPermission(playerCallback.getActivity(), LocationPermissionListener(callback), true)
        }
    }
}
