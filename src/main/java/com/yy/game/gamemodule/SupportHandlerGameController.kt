/*
 * Game controller whose support handlers come from a wrapped ISupportHandler. When none is
 * wrapped, it returns an empty array, so handlers get no support handlers.
 */
package com.yy.game.gamemodule

import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.ISupportHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class SupportHandlerGameController(env: Environment, iCocosProxyService: ICocosProxyService, private val supportHandler: ISupportHandler?) : BaseGameController(env, iCocosProxyService) {
    override fun getSupportHandler(): Array<IGameCallAppHandler?> {
        return supportHandler?.supportHandler ?: arrayOfNulls(0)
    }
}
