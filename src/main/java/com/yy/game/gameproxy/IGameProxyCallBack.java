package com.yy.game.gameproxy;

/** What a game's host implements to be called by the game's handlers; the handlers name its members. */
public interface IGameProxyCallBack {
}
