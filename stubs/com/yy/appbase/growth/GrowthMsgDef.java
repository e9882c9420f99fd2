// Stand-in for the host app's growth framework (com.yy.appbase.growth): the message ids the
// growth experiments subscribe to.
package com.yy.appbase.growth;

public final class GrowthMsgDef {
    public static final int ON_MAIN_WINDOW_SHOW = 0x7A000;
    public static final int ON_MAIN_WINDOW_HIDE = 0x7A001;
    public static final int ON_GAME_JOIN_SUCCESS = 0x7A002;
    public static final int ON_MAIN_BACK_PRESSED = 0x7A003;
    public static final int ON_CLICK_GAME_INVITE = 0x7A004;
    public static final int GAME_RESULT_AI_SCORE = 0x7A005;
    public static final int PK_MATCH_INTERACTION_INIT = 3001;
    public static final int PK_MATCH_INTERACTION_HIT = 0x7A007;
    public static final int PK_MATCH_INTERACTION_HI_CLICK = 0x7A008;
    public static final int PK_MATCH_INTERACTION_RETURN_IM = 0x7A009;
    public static final int GAME_SHORTCUT_ENTRANCE_SHOW = 0x7A00A;
    public static final int GAME_SHORTCUT_GAME_EXIT = 0x7A00B;
    public static final int GAME_SHORTCUT_DIALOG_SHOW = 0x7A00C;
    public static final int GAME_SHORTCUT_CREATE = 0x7A00D;

    private GrowthMsgDef() {
    }
}
