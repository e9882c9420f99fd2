/*
 * Holds one engine launch as mutable state on top of GameParams: each setter below writes exactly
 * one inherited field with no checks, so a later call overwrites an earlier one.
 * CocosGameView.startGame keeps the config and hands its gameParams() and pathParams() to the
 * engine, so all setters must run before that call.
 */
package com.yy.game.cocos2d

/**
 * The engine config: the launch parameters, plus whether the game's sockets connect directly.
 */
open class EngineConfig : GameParams() {
    /**
     * False until webSocketDirect(true) is called; the property and its setter write the same
     * field, so either can be used.
     */
    var isWebSocketDirect: Boolean = false

    fun webSocketDirect(direct: Boolean) {
        isWebSocketDirect = direct
    }

    // The setters EngineConfigHelper fills the config with, one per parameter.
    fun gameName(gid: String) { gameName = gid }
    /**
     * The Int parameters here and below are stored as given; no range is checked in this class.
     */
    fun gameIndex(index: Int) { gameIndex = index }
    fun gameMode(mode: Int) { gameMode = mode }
    fun horizontalScreen(landscape: Boolean) { horizontalScreen = landscape }
    fun gameUrl(url: String) { gameUrl = url }
    fun transparentGLSurfaceView(trans: Boolean) { transparentGLSurfaceView = trans }
    fun logLevel(level: Int) { logLevel = level }
    fun language(lang: String) { language = lang }
    fun gameType(type: Int) { gameType = type }
    fun separateThread(separate: Boolean) { separateThread = separate }
    fun sharedWritableDir(dir: String) { sharedWritableDir = dir }
    fun useAudioFocus(audioFocus: Boolean) { useAudioFocus = audioFocus }
    fun gameWritablePath(dir: String) { gameWritablePath = dir }
    fun useWebAudio(webAudio: Boolean) { useWebAudio = webAudio }
    fun gameCacheDir(cacheDir: String) { gameCacheDir = cacheDir }
    fun surfaceViewOnTop(onTop: Boolean) { surfaceViewOnTop = onTop }
    fun engineType(engine: String) { engineType = engine }
    fun surfaceViewMediaOverlay(mediaOverlay: Boolean) { surfaceViewMediaOverlay = mediaOverlay }
    fun arGame(ar: Boolean) { arGame = ar }
}
