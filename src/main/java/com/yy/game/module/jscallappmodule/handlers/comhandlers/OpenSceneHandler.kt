/*
 * Hands the scene number given at construction back to the game. callApp ignores the request and
 * calls openGame, which passes openScene straight to callGame. Both type strings are empty, so
 * only the getOpenScene proxy event leads here.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.bean.OpenSceneBean
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * @Description: 打开游戏场景的通用处理类
 *
 */
class OpenSceneHandler (private val openScene: Int) : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType {
        return CocosProxyType.getOpenSceneCallBack
    }

    override fun getType(): String {
        return ""
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getOpenScene
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        openGame(callback)
    }

    fun openGame(callback: IComGameCallAppCallBack) {
        val sceneBean = OpenSceneBean()
        sceneBean.openScene = openScene
        // The game receives the Int itself, not a JSON string.
        callback.callGame(openScene)
    }
}
