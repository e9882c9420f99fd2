package com.yy.game.module.environment

/** The environment a game group runs in: the framework's. */
typealias GameEnvironment = com.yy.framework.core.Environment
