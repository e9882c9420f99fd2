package com.yy.game.module.gameroom.ui

/**
 * Window options for a game; the only option is whether notch full-screen is supported.
 */
data class GameWindowConfig(val supportNotchFullScreen: Boolean)
