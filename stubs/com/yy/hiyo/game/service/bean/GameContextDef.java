// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): constants of a game's
// play context.
package com.yy.hiyo.game.service.bean;

public class GameContextDef {
    /** Where a game was opened from; getId() is the value kept under the "game_from" extend key. */
    public enum GameFrom {
        ACTIVITY_PAGE_GAME;

        public String getId() {
            return name();
        }
    }

    /** Where the player came to a game from; its id is what reports carry. */
    public enum JoinFrom {
        FROM_DEFAULT, FROM_HOME, FROM_MATCH, FROM_GAME;

        public int getId() {
            return ordinal();
        }
    }

    public static class CommonGameKey {
        /** Marks an int as one of the Cocos engine's error codes. */
        public @interface CocosErrorCode {
        }
    }
}
