/*
 * Declares how string messages from a game reach the app: one method per message kind, plus a
 * dispatch overload that takes a callback and returns a String.
 */
package com.yy.game.module.cocos

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

interface GameCallAppBridge {

    fun handleAction(msg: String)

    fun handleEvent(msg: String)

    fun handleReport(msg: String)

    fun handleData(data: String)

    fun handleCommand(msg: String)

    fun handleState(msg: String)

    fun handleNotify(msg: String)

    fun handleUpdate(msg: String)


    fun dispatch(msg: String, callback: IComGameCallAppCallBack): String

    fun dispatch(msg: String)
}
