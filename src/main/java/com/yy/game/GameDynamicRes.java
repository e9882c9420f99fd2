package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * Dynamic resources of the PK result page, by the names its views use; each one is the resource of
 * the same file in {@link GameResources}.
 */
public final class GameDynamicRes {
    /**
     * Both fields are the same objects as the GameResources entries, read once when this class
     * loads.
     */
    public static final DResource resultRewardSvga = GameResources.GAME_RESULT_WIN_COINS_SVGA;
    public static final DResource likePopSvga = GameResources.GAME_RESULT_LIKE_GUIDE_SVGA;

    private GameDynamicRes() {
    }
}
