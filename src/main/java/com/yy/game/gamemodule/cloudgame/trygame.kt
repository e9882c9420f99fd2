package com.yy.game.gamemodule.cloudgame

import com.yy.framework.core.Environment

/** CloudGameModule under the name GameControllerManager builds for game module 11. */
class trygame(env: Environment?, gameModule: Int) : CloudGameModule(env, gameModule)
