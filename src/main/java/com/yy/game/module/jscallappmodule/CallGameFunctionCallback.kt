/*
 * Sends results back to the game as function calls keyed by the context string and sequence number
 * given at construction. notifyGameWithOutReg forwards through callGameFunction with the notify
 * definition's event and an object id, and notifyGame goes through appNotifyGame with the inner
 * event value. callGame uses the event property, which must be set before it is called.
 */
package com.yy.game.module.jscallappmodule

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService

class CallGameFunctionCallback constructor(
        context: String?,
        seq: Long,
        cocosService: ICocosProxyService) : IComGameCallAppCallBack {
    private var context: String? = null
    private var seq: Long = 0L
    lateinit var event: CocosProxyType
    private var cocosService: ICocosProxyService

    init {
        this.context = context
        this.seq = seq
        this.cocosService = cocosService
    }

    override fun <T : Any?> notifyGameWithOutReg(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        if (res is String) {
            // The call happens only when both the event and its inner event are non-null;
            // otherwise the result is dropped. The String and non-String branches make the same
            // call.
            baseGameNotify.event?.event?.let {
                cocosService.callGameFunction(context, seq, baseGameNotify.event, res, objectId)
            }
        } else {
            baseGameNotify.event?.event?.let {
                cocosService.callGameFunction(context, seq, baseGameNotify.event, res, objectId)
            }
        }
    }

    fun <T : Any?> notifyGame(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        baseGameNotify.event?.event?.let {
            cocosService.appNotifyGame(context, it, res, objectId)
        }
    }

    override fun <T : Any?> callGame(res: T) {
        if (res is String) {
            cocosService.callGameFunction(context, seq, event, res)
        } else if (res != null) {
            cocosService.callGameFunction(context, seq, event, res)
        }
    }

    /**
     * Delegates to the interface's default getId.
     */
    override fun getId(): Long {
        return super.getId()
    }
}
