/*
 * Declares the game module's message ids. The first 28 are drawn from BaseMsgDef.generateID when
 * the class is initialised, and the last five reuse ids defined in CallOutSide. Extending
 * GameBaseMsgDef lets callers reach the base game message ids through this class as well.
 */
package com.yy.game.ifgame;

import com.yy.framework.core.BaseMsgDef;
import com.yy.hiyo.game.GameBaseMsgDef;

public class GameMsgIds extends GameBaseMsgDef {
  /**
   * Static field initializers run in declaration order, so MSG_ID_1 gets the first generated id.
   * Moving or inserting a field shifts the values of every field after it.
   */
  private static int generateId() {
    return BaseMsgDef.generateID();
  }

  /**
   * These values come from a method call, so they are not compile-time constants and cannot be
   * used as switch case labels.
   */
  public static final int MSG_ID_1 = generateId();

  public static final int MSG_ID_2 = generateId();

  public static final int MSG_ID_3 = generateId();

  public static final int MSG_ID_4 = generateId();

  public static final int MSG_ID_5 = generateId();

  public static final int MSG_ID_6 = generateId();

  public static final int MSG_ID_7 = generateId();

  public static final int MSG_ID_8 = generateId();

  public static final int MSG_ID_9 = generateId();

  public static final int MSG_ID_10 = generateId();

  public static final int MSG_ID_11 = generateId();

  public static final int MSG_ID_12 = generateId();

  public static final int MSG_ID_13 = generateId();

  public static final int MSG_ID_14 = generateId();

  public static final int MSG_ID_15 = generateId();

  public static final int MSG_ID_16 = generateId();

  public static final int MSG_ID_17 = generateId();

  public static final int MSG_ID_18 = generateId();

  public static final int MSG_ID_19 = generateId();

  public static final int MSG_ID_20 = generateId();

  public static final int MSG_ID_21 = generateId();

  public static final int MSG_ID_22 = generateId();

  public static final int MSG_ID_23 = generateId();

  public static final int MSG_ID_24 = generateId();

  public static final int MSG_ID_25 = generateId();

  public static final int MSG_ID_26 = generateId();

  public static final int MSG_ID_27 = generateId();

  public static final int MSG_ID_28 = generateId();

  /**
   * These five are aliases of ids in CallOutSide, so a message sent under either name carries the
   * same id.
   */
  public static final int MSG_ID_29 = CallOutSide.MSG_IS_GOLD_GAME;

  public static final int MSG_ID_30 = CallOutSide.MSG_GET_GOLD_GAME_RESULT;

  public static final int MSG_ID_31 = CallOutSide.MSG_CHECK_USER_COINS;

  public static final int MSG_ID_32 = CallOutSide.MSG_GET_GAME_USER_COINS;

  public static final int MSG_ID_33 = CallOutSide.MSG_GET_MY_COINS;
}
