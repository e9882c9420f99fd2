package com.yy.game.gamemodule

/**
 * The game module that owns a typed-message handler (kept by the handler as its owner).
 */
interface GameMessageHandlerOwner
