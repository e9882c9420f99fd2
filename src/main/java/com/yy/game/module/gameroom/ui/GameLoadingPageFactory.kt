/*
 * Chooses a loading page: type 1 gives a CloudGameLoadingPage, and any other value gives a plain
 * GameLoadingPage.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import com.yy.game.gamemodule.cloudgame.CloudGameLoadingPage

object GameLoadingPageFactory {
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadingType {
        companion object
    }

    fun create(@LoadingType loadingType: Int, context: Context): GameLoadingPage {
        return when (loadingType) {
            // 云游戏加载页
            1 -> CloudGameLoadingPage(context)
            else -> GameLoadingPage(context)
        }
    }
}
