/*
 * Routes game messages by string type to handlers through one IGameMessageHandler, which onInit
 * adds to the cocos proxy and onDestroy removes. The advertised types are the non-empty getType
 * values of the handlers. Each message goes to the first handler in supportHandlers whose type
 * matches, with a CallGameByTypeCallback that carries the tag. A message with a version key passes
 * only its "jsondata" value and takes its sequence id from "objectId". A message without that key
 * passes the whole map. The V1 entry point passes a raw JSON string and sets objectId as the
 * sequence id directly.
 */
package com.yy.game.module.jscallappmodule

import com.yy.base.logger.MLog
import com.yy.base.utils.StringUtils
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.GameCallAPPMsgType
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.IGameMessageHandler

class GameCallAppByTypeController(env: Environment?, cocosProxyService: ICocosProxyService, supportHandlers: Array<IGameCallAppHandler>) :
 BaseGameCallAppController(env, cocosProxyService, supportHandlers) {
 private val messageHandler: IGameMessageHandler = object : IGameMessageHandler {
  override fun supportTypes(): Array<out String> {
   return this@GameCallAppByTypeController.getSupportTypes()
  }

  override fun onMessageHandler(type: String, msgObj: Map<String, Any>, tag: Int) {
   if (StringUtils.isEmpty(type)) {
    MLog.error("BaseGameCallAppController", "type message empty !!!")
    return
   }
   val callback = CallGameByTypeCallback(tag, cocosProxyService)
   for (handler in supportHandlers) {
    if (handler.getType() == type) {
     if (handler.getTypeCallback() != null) {
      callback.type = handler.getTypeCallback()
     }
     // If the version key is present but its value differs from VERSION_NUM, the message reaches
     // no handler and gets no reply.
     if (msgObj.containsKey(GameCallAPPMsgType.VERSION)) {
      if (msgObj[GameCallAPPMsgType.VERSION] == GameCallAPPMsgType.VERSION_NUM) {
       // objectId is used only when it is a Long; otherwise seqId keeps the callback's default.
       if (msgObj["objectId"] is Long) {
        callback.seqId = msgObj["objectId"] as Long
       }
       handler.callApp(msgObj["jsondata"], callback)
      }
     } else {
      handler.callApp(msgObj, callback)
     }
     // Only the first matching handler is called.
     break
    }
   }
  }

  // Matching works the same way, but seqId is always set from objectId and the handler receives
  // reqJson unchanged.
  fun handleMessage(type: String?, reqJson: String, tag: Int, objectId: Long) {
   if (StringUtils.isEmpty(type)) {
    MLog.error("BaseGameCallAppController", "type message empty !!!")
    return
   }
   val callback = CallGameByTypeCallback(tag, cocosProxyService)
   callback.seqId = objectId
   for (handler in supportHandlers) {
    if (handler.getType() == type) {
     if (handler.getTypeCallback() != null) {
      callback.type = handler.getTypeCallback()
     }
     handler.callApp(reqJson, callback)
     break
    }
   }
  }

  override fun onMessageHandlerV1(type: String?, reqJson: String, tag: Int, objectId: Long) {
   handleMessage(type, reqJson, tag, objectId)
  }

 }



 override fun onInit() {
  val service = getCocosProxyService()
  service?.addGameTypeMessageHandler(messageHandler)
 }

 override fun onDestroy() {
  super.onDestroy()
  val service = getCocosProxyService()
  service?.removeGameTypeMessageHandler(messageHandler)
 }

 fun getSupportTypes(): Array<String> {
  val supportTypes: MutableList<String> = ArrayList()
  val handlers: Array<IGameCallAppHandler> = getHandlers()
  for (handler in handlers) {
   val type = handler.getType()
   // Empty types are left out so they are not advertised to the proxy.
   if (type.isNotEmpty()) {
    supportTypes.add(type)
   }
  }
  return supportTypes.toTypedArray()
 }

}
