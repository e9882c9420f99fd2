package com.yy.game.intgame

/** The callback of the game a loader loads, as its host gives it (BaseGameLoader.GameLoaderHost). */
interface LoadedGameCallback
