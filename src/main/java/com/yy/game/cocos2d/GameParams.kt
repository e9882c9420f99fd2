/*
 * Holds the settings for launching one game and turns them into the maps handed to the engine.
 * Callers set the mutable fields, then call gameParams() for the launch settings and pathParams()
 * for the path and package list. Each call reads the fields at that moment, so a map already built
 * does not see later changes to scalar fields. toString gives a multi-line summary for logs.
 */
package com.yy.game.cocos2d

import com.yy.base.utils.SettingFlags
import java.util.Arrays

open class GameParams {
    var gameName: String = ""
    var gamePath: String = ""
    var gameUrl: String = ""
    var pkgList: Array<String> = arrayOf()

    // 当前语言
    var language: String = ""
    var gameMode: Int = 1
    var gameIndex: Int = 1

    // 公共写路径，所有游戏共享使用
    var sharedWritableDir: String = ""
    var gameWritablePath: String = ""
    var gameCacheDir: String = ""

    var fixLuaWebSocket: Boolean = true
    var horizontalScreen: Boolean = false
    var transparentGLSurfaceView: Boolean = false
    var separateThread: Boolean = false
    var useTextureView: Boolean = false
    var useAudioFocus: Boolean = true
    var hideVirtualButton: Boolean = false
    // cocos-level
    var logLevel: Int = 0
    var useWebAudio: Boolean = false
    var engineType: String = "luaEngine"
    var gameType: Int = 3
    var surfaceViewMediaOverlay = false
    var surfaceViewOnTop = false
    var arGame = false

    /**
     * Builds a fresh map on each call, so the caller owns it. Keys are the names the engine reads.
     * Only some fields are sent: gameIndex, gameType, surfaceViewMediaOverlay, surfaceViewOnTop
     * and arGame are left out.
     */
    fun gameParams(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("gameUrl", gameUrl)
            // The array itself goes into the map, not a copy, so later writes to its elements show
            // up in maps already returned.
            put("pkgList", pkgList)
            put("gameName", gameName)
            put("language", language)
            put("sharedWritableDir", sharedWritableDir) // yy共享的写路径
            put("gameWritablePath", gameWritablePath) // 引擎的写路径
            put("gameCacheDir", gameCacheDir)
            put("fixLuaWebSocket", fixLuaWebSocket)
            put("horizontalScreen", horizontalScreen)
            put("gameMode", gameMode)
            put("useTextureView", useTextureView)
            put("useAudioFocus", useAudioFocus)
            put("engineType", engineType)
            put("logLevel", logLevel)
            put("transparentGLSurfaceView", transparentGLSurfaceView)
            // This key is always sent as false; the hideVirtualButton field is not read here.
            put("hideVirtualButtonWhenOnResume", false)
            // The value comes from the debug setting flag, false when unset, rather than from the
            // useWebAudio field.
            put("useWebAudio", SettingFlags.getBoolean(
                "key_game_web_audio_debug", false))
            put("separateThread", separateThread)
        }
    }

    /**
     * Builds a new map with only the game path and the same pkgList array, for resolving where the
     * game's files live.
     */
    fun pathParams(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("gamePath", gamePath)
            put("pkgList", pkgList)
        }
    }

    /**
     * Labels differ from the property names in places, such as lang, isTrans and mLogLevel.
     * pkgList is expanded with Arrays.toString so its contents print instead of the array
     * reference. gameIndex, engineType, surfaceViewMediaOverlay, surfaceViewOnTop and arGame are
     * not included.
     */
    override fun toString(): String {
        return "进入游戏参数(gameName='" + gameName + "'\n" + "gamePath='" + gamePath + "'\n, " + "gameUrl='" + gameUrl + "'\n, " + "pkgList=" + Arrays.toString(pkgList) + ",\n " + "lang='" + language + "',\n " + "gameType=" + gameType + ", \n " + "gameMode=" + gameMode + ",\n " + "sharedWritableDir='" + sharedWritableDir + "', \n" + "gameWritablePath='" + gameWritablePath + "', \n" + "gameCacheDir='" + gameCacheDir + "', \n" + "useFixLuaWebSocket=" + fixLuaWebSocket + ", \n" + "horizontalScreen=" + horizontalScreen + ", \n" + "isTrans=" + transparentGLSurfaceView + ", \n" + "isSeparateThread=" + separateThread + ",\n" + "isUseTextureView=" + useTextureView + ", \n" + "isUseAudioFocus=" + useAudioFocus + ",\n" + "hideVirtualButton=" + hideVirtualButton + ",\n" + "mLogLevel=" + logLevel + ", \n" + "isUserWebAudio=" + useWebAudio + ")\n"
    }

    companion object {
    }
}
