package com.yy.game.cocos2d

/**
 * The engine config: the launch parameters, plus whether the game's sockets connect directly.
 */
open class thisgame : GameParams() {
    var isWebSocketDirect: Boolean = false

    fun dogame(direct: Boolean) {
        isWebSocketDirect = direct
    }

    // The setters EngineConfigHelper fills the config with, one per parameter.
    fun dogame(gid: String) { gameName = gid }
    fun dogame(index: Int) { gameIndex = index }
    fun ifgame(mode: Int) { gameMode = mode }
    fun ifgame(landscape: Boolean) { horizontalScreen = landscape }
    fun forgame(url: String) { gameUrl = url }
    fun forgame(trans: Boolean) { transparentGLSurfaceView = trans }
    fun forgame(level: Int) { logLevel = level }
    fun intgame(lang: String) { language = lang }
    fun intgame(type: Int) { gameType = type }
    fun intgame(separate: Boolean) { separateThread = separate }
    fun newgame(dir: String) { sharedWritableDir = dir }
    fun newgame(audioFocus: Boolean) { useAudioFocus = audioFocus }
    fun trygame(dir: String) { gameWritablePath = dir }
    fun trygame(webAudio: Boolean) { useWebAudio = webAudio }
    fun bytegame(cacheDir: String) { gameCacheDir = cacheDir }
    fun bytegame(onTop: Boolean) { surfaceViewOnTop = onTop }
    fun casegame(engine: String) { engineType = engine }
    fun casegame(mediaOverlay: Boolean) { surfaceViewMediaOverlay = mediaOverlay }
    fun chargame(ar: Boolean) { arGame = ar }
}
