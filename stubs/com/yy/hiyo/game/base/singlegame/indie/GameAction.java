// Stand-in for the host app's single-game definitions (com.yy.hiyo.game.base.singlegame.indie):
// the actions offered to a game, kept as the key-value object they were configured with.
package com.yy.hiyo.game.base.singlegame.indie;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class GameAction extends LinkedHashMap<String, Object> {
    public static final GameAction DEFAULT = new GameAction();

    /** The action parsed from its JSON text, or null when the text does not parse. */
    public static GameAction fromJson(String json) {
        try {
            return new Gson().fromJson(json, GameAction.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
