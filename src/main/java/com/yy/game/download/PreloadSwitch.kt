/*
 * Reads the game_predownload_switch setting flag, passing false as default.
 */
@file:JvmName("PreloadSwitch")

package com.yy.game.download

import com.yy.base.utils.SettingFlags

fun isPreloadSwitchOn(): Boolean {
    return SettingFlags.getBoolean("game_predownload_switch", false)
}
