package com.yy.game.module.gameroom.ui

import com.yy.base.utils.SystemUtils
import com.yy.hiyo.game.base.bean.GameInfo

/** The language a game is played in: the app's. */
object GameLanguage {
    /**
     * gameInfo is never read, so a null one gets the same language.
     */
    @JvmStatic
    fun getLanguage(gameInfo: GameInfo?): String = SystemUtils.getLang()
}
