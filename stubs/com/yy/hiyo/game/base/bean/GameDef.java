// Stand-in for the host app's game definitions (com.yy.hiyo.game.base.bean): the match states.
package com.yy.hiyo.game.base.bean;

public final class GameDef {
    private GameDef() {
    }

    public enum MatchStatus {
        MATCHING, MATCHING_SUCCESS
    }
}
