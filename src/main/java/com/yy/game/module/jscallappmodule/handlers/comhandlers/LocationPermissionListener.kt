/*
 * Turns the outcome of a location permission request into a JSON reply for the game:
 * {"hasPermission":true} when granted and false when denied. The permission array passed in is not
 * read.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.permission.helper.IPermissionListener
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

internal class LocationPermissionListener(private val callback: IComGameCallAppCallBack) : IPermissionListener {

    override fun onPermissionGranted(permission: Array<String>) {
        val json = JsonParser.obtainJSONObject()
        json.put("hasPermission", true)
        callback.callGame(json.toString())
    }

    override fun onPermissionDenied(permission: Array<String>) {
        val json = JsonParser.obtainJSONObject()
        json.put("hasPermission", false)
        callback.callGame(json.toString())
    }
}
