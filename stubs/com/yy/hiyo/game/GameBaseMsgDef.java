// Stand-in for the host app's game messages (com.yy.hiyo.game): message ids of the game flow.
package com.yy.hiyo.game;

public class GameBaseMsgDef {
    public static final int GAME_PK_FINISH = 0x7B000;
}
