/*
 * Gives a game controller the set of handlers through which a game's JS side calls into the app.
 * The class extends BaseGameController, passing the environment and the Cocos proxy service
 * straight up to it. getSupportHandler builds every handler with the same playerCallback, so all
 * of them report to one shared object. catchgame is imported from the same handler package as the
 * others, but here it is only the type of that callback and is not in the returned set. Three
 * handlers, ifgame, intgame and chargame, are written with their full package path rather than
 * imported.
 */
package com.yy.game.gamemodule.ifgame

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameController
import com.yy.game.module.jscallappmodule.handlers.intgame.booleangame
import com.yy.game.module.jscallappmodule.handlers.intgame.breakgame
import com.yy.game.module.jscallappmodule.handlers.intgame.bytegame
import com.yy.game.module.jscallappmodule.handlers.intgame.casegame
import com.yy.game.module.jscallappmodule.handlers.intgame.catchgame
import com.yy.game.module.jscallappmodule.handlers.intgame.classgame
import com.yy.game.module.jscallappmodule.handlers.intgame.constgame
import com.yy.game.module.jscallappmodule.handlers.intgame.defaultgame
import com.yy.game.module.jscallappmodule.handlers.intgame.doublegame
import com.yy.game.module.jscallappmodule.handlers.intgame.elsegame
import com.yy.game.module.jscallappmodule.handlers.intgame.extendsgame
import com.yy.game.module.jscallappmodule.handlers.intgame.finalgame
import com.yy.game.module.jscallappmodule.handlers.intgame.floatgame
import com.yy.game.module.jscallappmodule.handlers.intgame.forgame
import com.yy.game.module.jscallappmodule.handlers.intgame.gotogame
import com.yy.game.module.jscallappmodule.handlers.intgame.importgame
import com.yy.game.module.jscallappmodule.handlers.intgame.longgame
import com.yy.game.module.jscallappmodule.handlers.intgame.nativegame
import com.yy.game.module.jscallappmodule.handlers.intgame.newgame
import com.yy.game.module.jscallappmodule.handlers.intgame.publicgame
import com.yy.game.module.jscallappmodule.handlers.intgame.returngame
import com.yy.game.module.jscallappmodule.handlers.intgame.shortgame
import com.yy.game.module.jscallappmodule.handlers.intgame.staticgame
import com.yy.game.module.jscallappmodule.handlers.intgame.supergame
import com.yy.game.module.jscallappmodule.handlers.intgame.switchgame
import com.yy.game.module.jscallappmodule.handlers.intgame.thisgame
import com.yy.game.module.jscallappmodule.handlers.intgame.throwgame
import com.yy.game.module.jscallappmodule.handlers.intgame.throwsgame
import com.yy.game.module.jscallappmodule.handlers.intgame.trygame
import com.yy.game.module.jscallappmodule.handlers.intgame.voidgame
import com.yy.game.module.jscallappmodule.handlers.intgame.whilegame
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

/**
 * Only playerCallback is kept as a property, because getSupportHandler needs it after
 * construction; env and iCocosProxyService are plain parameters used by the superclass call.
 */
class GameHandlerProvider constructor(
    env: Environment,
    iCocosProxyService: ICocosProxyService,
    private val playerCallback: catchgame
) : BaseGameController(env, iCocosProxyService) {

    /**
     * 支持的 JS 调用 App 的 Handler
     *
     * @return GameHandler数组
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        // Builds a new array of 33 handlers on every call, so repeated calls give distinct handler
        // objects that share one playerCallback. To add a handler, import it from the handler
        // package and append it here with playerCallback as its argument.
        return arrayOf(
            com.yy.game.module.jscallappmodule.handlers.intgame.ifgame(playerCallback),
            elsegame(playerCallback),
            thisgame(playerCallback),
            voidgame(playerCallback),
            breakgame(playerCallback),
            classgame(playerCallback),
            constgame(playerCallback),
            finalgame(playerCallback),
            floatgame(playerCallback),
            shortgame(playerCallback),
            whilegame(playerCallback),
            doublegame(playerCallback),
            nativegame(playerCallback),
            publicgame(playerCallback),
            returngame(playerCallback),
            staticgame(playerCallback),
            switchgame(playerCallback),
            throwsgame(playerCallback),
            booleangame(playerCallback),
            defaultgame(playerCallback),
            extendsgame(playerCallback),
            importgame(playerCallback),
            supergame(playerCallback),
            newgame(playerCallback),
            forgame(playerCallback),
            com.yy.game.module.jscallappmodule.handlers.intgame.intgame(playerCallback),
            casegame(playerCallback),
            bytegame(playerCallback),
            throwgame(playerCallback),
            longgame(playerCallback),
            com.yy.game.module.jscallappmodule.handlers.intgame.chargame(playerCallback),
            gotogame(playerCallback),
            trygame(playerCallback)
        )
    }
}
