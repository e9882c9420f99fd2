package com.yy.game.gamemodule.webgame

import com.yy.appbase.envsetting.uriprovider.UriProvider

/** The web games' environment: the API host the game SDK talks to. */
object WebGameEnv {
    /**
     * JvmStatic lets Java call WebGameEnv.apiHost() without going through INSTANCE.
     */
    @JvmStatic
    fun apiHost(): String = UriProvider.getApiHost()
}
