// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): constants of a game's
// play context.
package com.yy.hiyo.game.service.bean;

public class GameContextDef {
    /** Where a game was opened from; getId() is the value kept under the "game_from" extend key. */
    public enum GameFrom {
        ACTIVITY_PAGE_GAME, GAME_INNER_JONI;

        public String getId() {
            return name();
        }
    }

    /** Where the player came to a game from; its id is what reports carry. */
    public enum JoinFrom {
        FROM_DEFAULT, FROM_HOME, FROM_MATCH, FROM_GAME;

        private GameFrom gameFrom;

        public int getId() {
            return ordinal();
        }

        /** The finer place the player came from, kept on the constant itself. */
        public void setGameFrom(GameFrom gameFrom) {
            this.gameFrom = gameFrom;
        }

        public GameFrom getGameFrom() {
            return gameFrom;
        }
    }

    public static class CommonGameKey {
        /** Marks an int as one of the Cocos engine's error codes. */
        public @interface CocosErrorCode {
        }
    }
}
