/*
 * Answers typed messages that the game sends through the cocos proxy. One synchronous type returns
 * the current user's cached profile as a JSON string. The asynchronous types send friend uids back
 * to the game, turn share-menu show and hide requests into framework messages, or fetch profiles
 * for a list of uids. registerHandlers must run before the game's messages reach either handler,
 * and destroy detaches the same two instances. Replies to the game carry the incoming tag so the
 * game can match them to its requests.
 */
package com.yy.game.module.jscallappmodule

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.core.DefaultController
import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.kvomodule.module.UserInfoModule
import com.yy.appbase.service.callback.OnProfileCallback
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.DateUtils
import com.yy.base.utils.StringUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.Environment
import com.yy.game.gamemodule.GameMessageHandlerOwner
import com.yy.game.module.jscallappmodule.model.GameUserInfo
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.IGameMessageHandler
import com.yy.hiyo.game.service.IGameMessageSyncHandler
import com.yy.hiyo.relation.base.friend.IFriendServices
import org.json.JSONArray
import org.json.JSONException

/**
 * Handles typed game messages for user info, friend uids and the share menu.
 **/
class ComGameCallAppWithTypeHandler(env: Environment?, private val callback: GameMessageHandlerOwner, private val cocosProxyService: ICocosProxyService) :
    DefaultController(env) {

 /**
  * The synchronous handler's return value goes straight back to the caller.
  */
 private val syncHandler: IGameMessageSyncHandler = object : IGameMessageSyncHandler {
  override fun supportTypes(): Array<out String> {
   return arrayOf("hg.getUserInfo")
  }

  override fun onMessageHandlerSync(type: String, msgObj: Map<String, Any>, tag: Int): Any {
   // jsonStr starts as an empty string, so any type other than hg.getUserInfo returns "".
   var jsonStr: Any = ""
   when (type) {
    "hg.getUserInfo" -> {
     jsonStr = getUserInfoJson()
    }
    else -> {
    }
   }
   return jsonStr
  }

  override fun isSuperHandler(): Boolean {
   return false
  }
 }
 private val messageHandler: IGameMessageHandler = object : IGameMessageHandler {
  // These types must match the when branches below, and both friend-uid aliases route to
  // sendFriendUids.
  override fun supportTypes(): Array<String?> {
   return arrayOf("hg.getFriendUids", "hg.friendUids", "hg.showShareMenu", "hg.hideShareMenu", "hg.getUserInfoByUids")
  }

  override fun onMessageHandler(type: String, msgObj: Map<String, Any>, tag: Int) {
   // An empty type is logged and dropped, and the game gets no reply.
   if (StringUtils.isEmpty(type)) {
    MLog.error("ComGameCallAppWithTypeHandler", "type message empty !!!")
    return
   }
   when (type) {
    "hg.getFriendUids", "hg.friendUids" -> sendFriendUids(type, msgObj, tag)
    "hg.showShareMenu" -> {
     showShareMenu(type, msgObj, tag)
    }
    "hg.hideShareMenu" -> {
     hideShareMenu(type, msgObj, tag)
    }
    "hg.getUserInfoByUids" -> {
     getUserInfoByUids(msgObj, tag)
    }
    else -> {
    }
   }
  }

 }

 // When set, empty share fields fall back to the defaults below.
 private var useDefaults = false
 private val defaultGoToUrl = "http://www.baidu.com"
 private val defaultTitle = "test title"
 private val defaultImageUrl = "https://pub-static.haozhaopian.net/static/web/site/features/cn/crop/images/crop_20a7dc7fbd29d679b456fa0f77bd9525d.jpg"
 private val defaultContent = "test content"

 /**
  * destroy removes these exact handler instances, so the fields must keep the same objects for
  * removal to work.
  */
 fun registerHandlers() {
  cocosProxyService.addGameTypeMessageHandler(messageHandler)
  cocosProxyService.addGameTypeMessageSyncHandler(syncHandler)
 }

 /**
  * Reads the logged-in user's profile from the cache and puts six fields into a JSON object. If a
  * JSONException occurs, it is printed and the fields put before it are still returned.
  * lastLoginTime is taken from lastLastLoginTime.
  */
 fun getUserInfoJson(): Any {
  val userInfoService: UserInfoModule = KvoModuleManager.getModule(UserInfoModule::class.java)!!
  val userInfoKS = userInfoService.getCacheUserInfo(AccountUtil.getUid())
  val jsonobj = JsonParser.obtainJSONObject()
  try {
   jsonobj.put("nickName", userInfoKS.nick)
   jsonobj.put("avatarUrl", userInfoKS.avatar)
   jsonobj.put("gender", userInfoKS.sex)
   jsonobj.put("country", userInfoKS.lastLoginLocation)
   jsonobj.put("firstLoginTime", userInfoKS.firstLoginTime)
   jsonobj.put("lastLoginTime", userInfoKS.lastLastLoginTime)
  } catch (e: JSONException) {
   e.printStackTrace()
  }


  return jsonobj.toString()
 }

 override fun destroy() {
  cocosProxyService.removeGameTypeMessageHandler(messageHandler)
  cocosProxyService.removeGameTypeMessageSyncHandler(syncHandler)
 }

 /**
  * Sends the friend uids with the current user's uid added last. For example, friends [5, 9] and
  * own uid 3 give "[5,9,3]" under "uids". The friend list is copied with toMutableList before the
  * add. The reply reuses the incoming type, so each alias gets its answer under its own name.
  */
 private fun sendFriendUids(type: String, map: Map<String, Any>, tag: Int) {
  val friendService = this.getServiceManager().getService(IFriendServices::class.java) as IFriendServices
  val list: MutableList<Long> = friendService.getFriendList().uidList.toMutableList()
  list.add(AccountUtil.getUid())
  // This local map shadows the incoming map parameter, which this method does not read.
  val map = HashMap<String, Any>()
  val jsonArray = JSONArray()
  for (i in list) {
   jsonArray.put(i)
  }
  map["uids"] = jsonArray.toString()
  cocosProxyService.appCallGameWithType(type, map, tag)
 }

 private fun showShareMenu(type: String, map: Map<String, Any>, tag: Int) {
  val jsonObj = JsonParser.obtainJSONObject()
  try {
   // A missing or non-String field is treated as empty.
   val title:String = map["title"] as? String ?: ""
   val goToUrl:String = map["goToUrl"] as? String ?: ""
   val imageUrl:String = map["imageUrl"] as? String ?: ""
   val content:String = map["content"] as? String ?: ""
   // A field falls back to its default only when it is empty and useDefaults is true. With
   // useDefaults false, an empty title stays "".
   jsonObj.put("title", if (StringUtils.isEmpty(title) && useDefaults) defaultTitle else title)
   jsonObj.put("goToUrl", if (StringUtils.isEmpty(goToUrl) && useDefaults) defaultGoToUrl else goToUrl)
   jsonObj.put("imageUrl", if (StringUtils.isEmpty(imageUrl) && useDefaults) defaultImageUrl else imageUrl)
   jsonObj.put("content", if (StringUtils.isEmpty(content) && useDefaults) defaultContent else content)
  } catch (e: JSONException) {
   e.printStackTrace()
  }

  // The share JSON is sent as the message object with both int arguments 0, and no reply goes to
  // the game.
  sendMessage(com.yy.game.share.ShareMessage.SHOW_SHARE, 0, 0, jsonObj.toString())
 }

 private fun hideShareMenu(type: String, map: Map<String, Any>, tag: Int) {
  sendMessage(com.yy.game.share.ShareMessage.CLOSE_SHARE)
 }

 /**
  * Each exit from this method replies through sendUserInfoCallback with the same tag. A null map,
  * unparsable uids or an empty uid list give errCode 1, and a lookup result gives errCode 0.
  */
 private fun getUserInfoByUids(map: Map<String, Any>?, tag: Int) {
  val gameUserInfoList = ArrayList<GameUserInfo>()
  MLog.info(
   "ComGameCallAppWithTypeHandler", "getUserInfo params %s", map
  )
  if (null == map) {
   MLog.info("ComGameCallAppWithTypeHandler", "getUserInfo err,arg is empty")
   sendUserInfoCallback(gameUserInfoList, "arg is empty", 1, tag)
   return
  }
  // uids must be a JSON array string such as "[1001,1002]". A missing or non-String value becomes
  // "", which fails to parse and takes the "json parse error" path.
  val uids = map!!["uids"] as? String ?: ""
  val uidList = ArrayList<Long>()
  try {
   val jsonArray = JSONArray(uids)
   val len = jsonArray?.length()
   for (i in 0 until len!!) {
    // optLong yields 0 for elements that are not numbers, so "[1,\"x\"]" gives [1, 0].
    uidList.add(jsonArray.optLong(i))
   }
  } catch (e1: Exception) {
   MLog.error("ComGameCallAppWithTypeHandler", "getUserInfo err,arg is empty")
   sendUserInfoCallback(gameUserInfoList, "json parse error", 1, tag)
   return
  }
  // "[]" parses without error but leaves the list empty, so it is caught here.
  if (uidList.size == 0) {
   MLog.info("ComGameCallAppWithTypeHandler", "getUserInfoFromApp err,arg is empty")
   sendUserInfoCallback(gameUserInfoList, "arg is empty", 1, tag)
   return
  }
  MLog.info("ComGameCallAppWithTypeHandler", "getUserInfoFromApp,uids:%s", uidList)
  val userInfoService: UserInfoModule = KvoModuleManager.getModule(UserInfoModule::class.java)!!
  userInfoService.getUserInfos(uidList, object : OnProfileCallback {
   override fun onSuccess(
    id: Int,
    userInfoList: List<UserInfoKS>?
   ) {
    // The profile result is handled in a task posted to YYTaskExecutor.
    YYTaskExecutor.execute(Runnable{
     MLog.info(
      "ComGameCallAppWithTypeHandler",
      "getUserInfoFromApp onSuccess,userInfoKSList =%s ",
      userInfoList ?: ""
     )
     // A null or empty result still counts as success: errCode 0 with an empty users list.
     if (userInfoList == null || userInfoList.isEmpty()) {
      sendUserInfoCallback(gameUserInfoList, "", 0, tag)
      return@Runnable
     }
     for (userInfoKS in userInfoList) {
      val userInfo = GameUserInfo()
      userInfo.avatar = userInfoKS.avatar
      userInfo.birthday = userInfoKS.birthday
      userInfo.nick = userInfoKS.nick
      userInfo.city = userInfoKS.lastLoginLocation
      userInfo.sex = userInfoKS.sex
      userInfo.uid = userInfoKS.uid
      userInfo.zodiac = DateUtils.getZodiac(userInfoKS.birthday)
      userInfo.locationTude = userInfoKS.locationTude
      userInfo.hideLocation = userInfoKS.hideLocation
      userInfo.firstLoginTime = userInfoKS.firstLoginTime
      // As in getUserInfoJson, lastLoginTime is copied from lastLastLoginTime.
      userInfo.lastLoginTime = userInfoKS.lastLastLoginTime
      gameUserInfoList.add(userInfo)
     }
     sendUserInfoCallback(gameUserInfoList, "", 0, tag)
    })

   }

   override fun onFail(
    id: Int,
    msg: String?,
    response: String
   ) {
    MLog.info(
     "ComGameCallAppWithTypeHandler",
     "getUserInfoFromApp:id = %s,msg = %s,response=%s ", id, msg, response
    )
    YYTaskExecutor.execute(Runnable {
     // A failure replies with errCode 1 and the service's message, or "" when that message is
     // null.
     sendUserInfoCallback(gameUserInfoList, msg ?: "", 1, tag)

    })

   }

   override fun id(): Int {
    return 0
   }
  })
 }

 /**
  * users is serialized to a JSON string, and the reply type is fixed to
  * "hg.getUserInfoByUids.callback" whatever the request.
  */
 private fun sendUserInfoCallback(userInfoList: List<GameUserInfo>, errMsg:String, errCode:Int, tag:Int) {
  val map = HashMap<String, Any>()
  map["users"] = JsonParser.toJson(userInfoList)
  map["errMsg"] = errMsg
  map["errCode"] = errCode
  cocosProxyService!!.appCallGameWithType("hg.getUserInfoByUids.callback", map, tag)
  MLog.info("ComGameCallAppWithTypeHandler", "appGetUserInfoCallback:$map")
 }
}
