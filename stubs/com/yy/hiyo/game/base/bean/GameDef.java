// Stand-in for the host app's game base (com.yy.hiyo.game.base.bean): game definitions.
package com.yy.hiyo.game.base.bean;

public class GameDef {
    public enum GameResult {
        GAME_WIN, GAME_LOSE, GAME_DRAW
    }
}
