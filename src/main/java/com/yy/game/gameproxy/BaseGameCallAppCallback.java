package com.yy.game.gameproxy;

/**
 * The game in play as the web game's call-app handlers see it (webgame.WebGameCallAppController.WebGameCallAppCallback extends it);
 * its callers use no member of its own.
 */
public interface BaseGameCallAppCallback {
}
