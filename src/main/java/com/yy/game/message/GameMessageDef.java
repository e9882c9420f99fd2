package com.yy.game.message;

import com.yy.hiyo.game.GameBaseMsgDef;

/** Game message ids under the names the PK result page uses. */
public class GameMessageDef {
    /** Asks the coins module whether the users in a CheckGoinConifg have the coins of its game. */
    public static final int CHECK_COINS_ENOUGH = GameBaseMsgDef.CallOutSide.MSG_CHECK_USER_COINS;
}
