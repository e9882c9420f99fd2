package com.yy.game.gamemodule.loader

import androidx.lifecycle.MutableLiveData
import com.yy.game.gamemodule.base.GameDownloadPresenter
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * A game loader as BaseGameLoader gives it to its subclasses: it is set up for a game, finds the
 * game's path, builds the start URL from it and starts the game; exit and set-up have bodies, so
 * subclasses call them through super.
 */
interface IGameStartLoader : IGameLoader {
    /**
     * These bodies are empty, so a subclass calling them through super gets no extra work.
     */
    fun exitGame() {
    }

    fun initLoader(remoteUrl: String?, roomId: String?, gameInfo: GameInfo) {
    }

    fun loadState(): MutableLiveData<Int>

    fun setGamePath(path: String)

    fun gamePath(): String

    fun buildStartUrl(path: String): String

    fun startGame(url: String)

    /**
     * Null when the loader has no download presenter.
     */
    fun downloadPresenter(): GameDownloadPresenter?

    fun onLoadFailed(code: Int)
}
