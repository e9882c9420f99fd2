// Stand-in for the host app's growth message ids (com.yy.appbase.growth).
package com.yy.appbase.growth;

public class GrowthMsgDef {
    public static final int PK_MATCH_INTERACTION_INIT = 3001;
}
