/*
 * Relays app-to-game notifications to whatever IComGameCallAppCallBack is set in callBack. While
 * callBack is null, every call does nothing.
 */
package com.yy.game.module.dogame

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class AppNotifyGameForwarder {

    var callBack: IComGameCallAppCallBack? = null

    fun <T> notifyGame(data: T?, type: AppNotifyGameDefine) {
        callBack?.notifyGame(data, type)
    }

    fun <T> notifyGameWithOutReg(data: T?, type: AppNotifyGameDefine) {
        callBack?.notifyGameWithOutReg(data, type)
    }

    /**
     * This overload shares the notifyGame name but forwards to notifyGameWithOutReg, passing the
     * timeout along.
     */
    fun <T> notifyGame(data: T, type: AppNotifyGameDefine, timeout: Long) {
        callBack?.notifyGameWithOutReg(data, type, timeout)
    }

}
