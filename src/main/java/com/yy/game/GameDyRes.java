package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * Dynamic resources of the single-game result page, by the names its views use; each one is the
 * resource of the same file in {@link GameResources}.
 */
public final class GameDyRes {
    /**
     * The same object as the GameResources entry, read once when this class loads.
     */
    public static final DResource rankItemSvga = GameResources.GAME_RESULT_RANK_ITEM_SVGA;

    private GameDyRes() {
    }
}
