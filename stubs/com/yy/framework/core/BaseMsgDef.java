// Stand-in for the host app's framework (com.yy.framework.core): message ids of the host's
// modules.
package com.yy.framework.core;

public final class BaseMsgDef {
    public static final int MSG_GET_USER_EXTRA_INFO = 0x0B0001;
    public static final int MSG_GET_GAME_INVITE_LINK = 0x0B0002;

    private BaseMsgDef() {
    }
}
