/*
 * Message ids for opening and closing the common share dialog, drawn from BaseMsgDef.
 */
package com.yy.game.share;

import com.yy.framework.core.BaseMsgDef;

public class ShareMessage {
    public static final int SHOW_SHARE = BaseMsgDef.generateID();
    public static final int CLOSE_SHARE = BaseMsgDef.generateID();
}
