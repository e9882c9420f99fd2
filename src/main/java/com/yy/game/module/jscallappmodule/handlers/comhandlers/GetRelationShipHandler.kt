/*
 * Answers the game's relationship query. The request JSON gives a uid, and the relation service's
 * locally cached relation for it is looked up. Its numeric relation value is then sent back
 * together with the uid in an IsFriendResBean.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.model.GetRelationBean
import com.yy.game.module.jscallappmodule.model.IsFriendResBean
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.relation.base.IRelationService

class GetRelationShipHandler : IGameCallAppHandler {
    override fun getType(): String = ""

    override fun getTypeCallback(): String = ""

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            try {
                val getRelationBean = JsonParser.parseJsonObject(reqJson as String?, GetRelationBean::class.java)
                val uid = getRelationBean.uid
                val relation = ServiceManagerProxy.getServiceManager()?.getService(IRelationService::class.java)?.getRelationLocal(uid)
                // No reply is sent when the service is unavailable or nothing is cached for the
                // uid, so in those cases the game receives nothing.
                if (relation != null) {
                    val isFriendResBean = IsFriendResBean()
                    isFriendResBean.relation = relation.relation.value
                    isFriendResBean.uid = uid
                    callback.callGame(isFriendResBean)
                }
            } catch (e: Throwable) {
                MLog.error("GetRelationShipHandler", e)
            }
        }
    }

    override fun getEvent(): CocosProxyType = CocosProxyType.getRelationShip

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.getRelationShipCallBack
}
