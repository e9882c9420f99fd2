/*
 * Routes game calls identified by a numeric event to handlers. onInit registers this controller
 * with the cocos proxy as the function for each handler's event, and onDestroy removes those
 * events again. call hands the first element of reqJson to the first handler whose event matches
 * the incoming type. That handler answers through a CallGameFunctionCallback bound to the caller's
 * context and callback id.
 */
package com.yy.game.module.jscallappmodule

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction
import com.yy.base.logger.MLog
import com.yy.base.utils.FP
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService
import java.util.Vector

class GameCallAppByEventController(env: Environment?, cocos: ICocosProxyService?, supportHandlers: Array<IGameCallAppHandler>) :
 BaseGameCallAppController(env, cocos, supportHandlers), IGameCallAppFunction {

 override fun onInit() {
  if (!FP.empty(getSupportEvents())) {
   for (event in getSupportEvents()) {
    getCocosProxyService().addGameCallAppFunction(event, this)
   }
  }
 }

 override fun onDestroy() {
  super.onDestroy()
  val service = getCocosProxyService()
  for (event in getSupportEvents()) {
   service.removeGameCallAppFunction(event)
  }
 }

 /**
  * Handlers with a null event are skipped, and the order follows getHandlers.
  */
 fun getSupportEvents(): Array<CocosProxyType> {
  val support: MutableList<CocosProxyType> = ArrayList()
  val handlers: Array<IGameCallAppHandler> = getHandlers()
  for (handler in handlers) {
   val type = handler.getEvent()
   if (type != null) {
    support.add(type)
   }
  }
  return support.toTypedArray()
 }

 override fun call(context: String, callbackID: Long, type: Int, reqJson: Vector<String>): String {
  // Only the first request string is used, and an empty vector yields "".
  val json = if (reqJson.size > 0) reqJson[0] else ""
  val callback = CallGameFunctionCallback(context, callbackID, cocosProxyService)
  MLog.info(
   "BaseGameCallAppController", "context =JScall type = %s,reqJson=%s", type, json
  )
  val handlers: Array<IGameCallAppHandler> = getHandlers()
  for (handler in handlers) {
   if (handler.getEvent() == null || handler.getEvent()!!.event != type) {
    continue
   }
   if (handler.getEventCallback() != null) {
    // The handler's own event callback replaces the callback's default only when it is non-null.
    callback.event = handler.getEventCallback()
   }
   handler.callApp(json, callback)
   // The first matching handler wins, so later handlers with the same event never run.
   break
  }
  // call returns "", and results reach the game only through the callback.
  return ""
 }
}
