/*
 * Forwards results from the app to a Cocos game through ICocosProxyService, addressing each one by
 * a message type string and the callback tag fixed at construction. Strings and other objects go
 * through callGameWithType along with an object id, while maps go through callGameWithTypeMap,
 * which takes no id. The type property must be set before callGame runs, and seqId supplies the id
 * that callGame sends.
 */
package com.yy.game.module.jscallappmodule

import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService

class CallGameByTypeCallback constructor(tag: Int, cocosService: ICocosProxyService) : IComGameCallAppCallBack {
    //消息回调tag
    private val tag: Int
    private val cocosService: ICocosProxyService
    private val logTag = "CallGameByType"
    /**
     * lateinit, so callGame throws if it runs before this is assigned.
     */
    lateinit var type: String
    private var id: Long = 0L

    init {
        this.cocosService = cocosService
        this.tag = tag
    }

    override fun <T> notifyGameWithOutReg(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        notifyGame(res, baseGameNotify, objectId)
    }

    fun <T> notifyGame(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        if (res is String) {
            cocosService.callGameWithType(baseGameNotify.type, res, tag, objectId)
        } else if (res is Map<*, *>) {
            // The map branch passes no objectId, so the id given for a map result is not sent.
            cocosService.callGameWithTypeMap(baseGameNotify.type, res as Map<String, Any>, tag)
        } else {
            cocosService.callGameWithType(baseGameNotify.type, res, tag, objectId)
        }
    }

    override fun <T> callGame(res: T) {
        if (res is Map<*, *>) {
            try {
                // Only the map path is wrapped in try/catch; an exception here is logged with the
                // tag and not rethrown.
                cocosService.callGameWithTypeMap(type, res as Map<String, Any>, tag)
            } catch (e: Exception) {
                MLog.error(logTag, "tag:" + tag + ", e:" + e)
            }
        } else if (res is String) {
            cocosService.callGameWithType(type, res, tag, getId())
        } else {
            cocosService.callGameWithType(type, res, tag, getId())
        }
    }

    /**
     * Reads and writes the same backing id that getId returns, so after seqId = 5 later non-map
     * callGame calls send 5.
     */
    var seqId: Long
        get() = getId()
        set(value) {
            id = value
        }

    override fun getId() = id
}
