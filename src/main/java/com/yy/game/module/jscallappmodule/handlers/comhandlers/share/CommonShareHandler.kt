/*
 * Routes the hg.commonShare game call to a GameShareHandler, passing it the request cast to a
 * String along with the game's callback; the other overrides give the call type, the event and the
 * names used for the reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.share.GameShareHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class CommonShareHandler : IGameCallAppHandler {

    /**
     * Built on first use, then reused for every call made on this handler instance.
     */
    val mCommonShareEvent: GameShareHandler by lazy {
        GameShareHandler()
    }

    override fun getTypeCallback() = "hg.commonShare.callback"

    override fun getEventCallback() = CocosProxyType.commonShareCallback

    override fun getType() = "hg.commonShare"

    override fun getEvent() = CocosProxyType.commonShare

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        mCommonShareEvent.share(reqJson as String, callback)
    }

}
