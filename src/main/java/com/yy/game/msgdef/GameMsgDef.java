package com.yy.game.msgdef;

import com.yy.framework.core.BaseMsgDef;

/** Game messages sent from the game's calls to the app. */
public class GameMsgDef {
    /** Opens the preview share page (sent synchronously); obj: the argame.ShareParam with the game's file paths. */
    public static final int MSG_GAME_SHARE = BaseMsgDef.generateID();
}
