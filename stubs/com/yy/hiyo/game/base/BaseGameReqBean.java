// Stand-in for the host app's game request bean (com.yy.hiyo.game.base): a request to the game server.
package com.yy.hiyo.game.base;

public class BaseGameReqBean {
    public long code;
}
