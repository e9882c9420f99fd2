package com.yy.game.msgdef;

import com.yy.framework.core.BaseMsgDef;

/** Messages of the game module. */
public class GameMsgDef {
    /** Opens the preview-and-share page of an AR game video; obj is the argame.ShareParam. */
    public static final int MSG_GAME_SHARE = BaseMsgDef.generateID();
}
