// Stand-in for the host app's game protocol (com.yy.hiyo.game.base): the register of one game's
// message handlers, one per game loader.
package com.yy.hiyo.game.base;

public class GameMsgRegister {
}
