// Stand-in for the host app's game message ids (com.yy.hiyo.game).
package com.yy.hiyo.game;

import com.yy.framework.core.BaseMsgDef;

public class GameBaseMsgDef {
    public static final int GAME_PK_FINISH = BaseMsgDef.generateID();

    /** Messages the game module sends out to the host. */
    /** Opens the window of the local game packages (debug). */
    public static final int SHOW_ENV_GAME_WINDOW = BaseMsgDef.generateID();

    public static class CallOutSide {
        public static final int MSG_IS_GOLD_GAME = BaseMsgDef.generateID();
        public static final int MSG_GET_GOLD_GAME_RESULT = BaseMsgDef.generateID();
        public static final int MSG_CHECK_USER_COINS = BaseMsgDef.generateID();
        public static final int MSG_GET_GAME_USER_COINS = BaseMsgDef.generateID();
        public static final int MSG_GET_MY_COINS = BaseMsgDef.generateID();
    }
}
