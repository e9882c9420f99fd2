/*
 * Handles the game's add-friend request. It parses the target uid and looks up the locally cached
 * relation. If one exists, it asks the relation service to follow that user and answers the game
 * with an AddFriendResBean whose code is 1 on success or the service's error code on failure.
 * Analytics for the request fire on every String request, whether or not a follow was issued. The
 * add_friend report and push-permission prompt run only when a cached relation was found.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.google.gson.Gson
import com.yy.appbase.appsflyer.AppsFlyerEvent
import com.yy.appbase.appsflyer.AppsFlyerHelper
import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.push.tips.PushPermissionTipManager
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.model.AddFriendResBean
import com.yy.game.module.jscallappmodule.model.GetRelationBean
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.relation.base.IRelationService
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import net.ihago.room.srv.follow.EPath

class AddFriendHandler : IGameCallAppHandler {
    override fun getType(): String = "hg.addFriend"

    override fun getTypeCallback(): String = "hg.addFriend.callback"

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // This is stored before the type check, so it is replaced even when the request is not a
        // String and nothing else happens.
        lastCallback = callback
        if (reqJson is String) {
            val getRelationBean = Gson().fromJson(reqJson, GetRelationBean::class.java)
            val uid = getRelationBean.uid
            ServiceManagerProxy.getServiceManager()?.getService(IRelationService::class.java)?.let {
                val relationLocal = it.getRelationLocal(uid)
                // Without a cached relation no follow is sent, and the game gets no reply.
                if(relationLocal != null) {
                    ServiceManagerProxy.getServiceManager()?.getService(IRelationService::class.java)?.let {
                        it.requestFollow(relationLocal, EPath.PATH_OLD_FRIENDS.value, object : ICommonCallback<Boolean> {
                            override fun onSuccess(t: Boolean?, vararg ext: Any?) {
                                val resBean = AddFriendResBean().apply {
                                    // The Boolean passed to onSuccess is not inspected, so any
                                    // success reports code 1.
                                    code = 1
                                    this.uid = uid
                                }
                                callback.callGame(resBean)
                            }

                            override fun onFail(errCode: Int, msg: String?, vararg ext: Any?) {
                                val resBean = AddFriendResBean().apply {
                                    code = errCode
                                    this.uid = uid
                                }
                                callback.callGame(resBean)
                            }
                        })
                    }
                    // This runs right after the follow request is issued, not after its result, so
                    // it fires even if the follow later fails.
                    reportAddFriend()
                }
            }
            // hiido 统计
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028013").put("function_id", "5")
                    .put("act_uid", uid.toString()))
            // This request-level AppsFlyer event is sent for every parsed String request, even
            // when no follow was sent. It is separate from the add_friend event in
            // reportAddFriend.
            val event = AppsFlyerEvent().eventId("Add_Friend_Request")
            AppsFlyerHelper.reportEvent(event)
        }

    }


    private var lastCallback: IComGameCallAppCallBack? = null

    override fun getEvent(): CocosProxyType = CocosProxyType.addFriend

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.addFriendCallBack

    /**
     * 添加好友时上报
     */
    private fun reportAddFriend() {
        val event = AppsFlyerEvent().eventId("add_friend")
        AppsFlyerHelper.reportEvent(event)
        PushPermissionTipManager.checkToShowPushDialog(PushPermissionTipManager.Source.ADD_FRIEND)
    }
}
