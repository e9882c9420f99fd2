package com.yy.game.gamemodule.loader

/** How a loader loads its game; the loaders here take the defaults. */
class GameLoaderOptions
