// Stand-in for the host app's base library: message ids the host's modules answer.
package com.yy.appbase;

public final class AppbaseMsgDef {
    /** obj: the IPayCallback told how the recharge ended; data: gid, fromType. */
    public static final int SHOW_RECHARGE_DIALOG = 0x0A0001;
    /** Opens the downloaded-games page. */
    public static final int OPEN_GAME_SOURCE_PAGE = 0x0A0002;

    private AppbaseMsgDef() {
    }
}
