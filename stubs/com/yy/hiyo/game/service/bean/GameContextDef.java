// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): where a game was
// joined from.
package com.yy.hiyo.game.service.bean;

public class GameContextDef {
    public enum JoinFrom {
        FROM_HOME, FROM_IM
    }
}
