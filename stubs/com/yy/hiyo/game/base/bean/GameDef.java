// Stand-in for the host app's game definitions (com.yy.hiyo.game.base.bean): a game's outcome, the
// states of a rematch invite and the match states.
package com.yy.hiyo.game.base.bean;

public final class GameDef {
    public enum GameResult {
        GAME_WIN, GAME_LOSE
    }

    public enum PKGameInviteStatus {
        PLAY_AGAIN, WAIT_OPPOENT, JOIN_GAME, JOIN_OTHER_GAME
    }

    public enum MatchStatus {
        MATCHING, MATCHING_SUCCESS
    }

    private GameDef() {
    }
}
