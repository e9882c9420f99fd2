/*
 * Replies to a game's location query with a JSON string through the callback. The reply holds code
 * 0 plus latitude and longitude when LocationHelper has a location with both coordinates.
 * Otherwise it holds code 1 alone. The request payload is ignored.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.location.LocationHelper

class GetLocationHandler : IGameCallAppHandler {

    override fun getTypeCallback(): String? = ""

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.getLocationCallback

    override fun getType(): String = ""

    override fun getEvent(): CocosProxyType? = CocosProxyType.getLocation

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val jsonObject = JsonParser.obtainJSONObject()
        // getLocationInfo(true) is called twice: once for this check and once to read the values.
        // The safe calls below still guard against a null second result, which falls through to
        // code 1.
        if (LocationHelper.getLocationInfo(true) != null){
            val locationInfo =  LocationHelper.getLocationInfo(true);
            val lat: Double ? = locationInfo?.latitude
            val lng: Double?= locationInfo?.longitude
            if ( lat != null && lng != null){
                jsonObject.put("code", 0)
                jsonObject.put("latitude", lat)
                jsonObject.put("longitude", lng)
            } else {
                jsonObject.put("code", 1)
            }

        }else{
            jsonObject.put("code", 1)
        }
        callback.callGame(jsonObject.toString())
    }

}
