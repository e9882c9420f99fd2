/*
 * Parses a game's create-video request into a VideoConfig and hands it, with the game's callback,
 * to GameVideoManager.createVideo. The callback's id is stored as VideoConfig.id, and the finish,
 * pause and resume handlers later pass callback.id to the manager for their own calls. Only String
 * requests are handled; a parse or creation exception is logged and the game gets no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.longgame.GameVideoManager
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * Implement cocos side callback for h5.
 * use for creating video view, also do call back accordingly when video view states changing.<\br>
 * params May be like below : <\br>
 * ```
 * var str:String="{\"width\":\"300\",\"height\":\"300\",\"x\":\"20\",\"y\":\"20\",\"dataSource\":\"1\"}";
 * ```
 */
class GameVideoCreateHandler(mCallBack: GameVideoManager) : IGameCallAppHandler {

    private val callBack: GameVideoManager = mCallBack

    /**
     * No CocosProxyType event is registered, only the string type and its onStart reply name.
     */
    override fun getTypeCallback(): String? = "hg.createVideo.onStart"

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.createVideo"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            try {
                val jsonObject = JsonParser.obtainJSONObject(reqJson)
                VideoConfig().also {
                    // Absent keys fall back to these defaults, so an empty object {} gives a
                    // 300x300 view at 0,0 with an empty src, objectFit "cover", dataSource 1, no
                    // looping and no muting.
                    it.width = jsonObject.optInt("width", 300)
                    it.height = jsonObject.optInt("height", 300)
                    it.x = jsonObject.optInt("x", 0)
                    it.y = jsonObject.optInt("y", 0)
                    it.src = jsonObject.optString("src", "")
                    it.objectFit = jsonObject.optString("objectFit", "cover")
                    it.dataSource = jsonObject.optInt("dataSource", 1)
                    it.loop = jsonObject.optBoolean("loop", false)
                    it.muted = jsonObject.optBoolean("muted", false)
                    it.id = callback.id
                }.let {
                    callBack.createVideo(it, callback)
                }
            } catch (e: Exception) {
                MLog.error("GameVideoCreateHandler", "parseConfig error, ${e.message}")
            }
        }
    }

    /**
     * Holds one video's layout and playback options. Its objectFit default is empty, while callApp
     * fills in "cover" when the request lacks that key.
     */
    class VideoConfig {
        var src: String = ""
        var width: Int = 300
        var height: Int = 300
        var x: Int = 0
        var y: Int = 0
        var loop: Boolean = false
        var muted: Boolean = false
        var objectFit: String = ""
        var id: Long = 0
        var dataSource: Int = 1
    }
}
