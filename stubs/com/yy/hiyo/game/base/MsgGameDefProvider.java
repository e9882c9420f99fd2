// Stand-in for the host app's game message ids (com.yy.hiyo.game.base): ids handed out by
// BaseMsgDef.generateID.
package com.yy.hiyo.game.base;

import com.yy.framework.core.BaseMsgDef;

public class MsgGameDefProvider {
    /** Opens the same-screen game list; obj: the gid to select; data: KEY_AUTO_DOWNLOAD, KEY_AUTO_START. */
    public static final int SELECT_SAMESCREEN = BaseMsgDef.generateID();
    public static final int QUERY_SAMESCREEN_GAMES = BaseMsgDef.generateID();
}
