package com.yy.game.module.gameroom.danmu;

/**
 * The room's danmu player (the in-game barrage lanes): MessageBarrageView, under the name the team
 * game calls.
 */
public interface DanmuPlayer {
    void showBarrage(String avatar, String message, int color);

    /**
     * Only renames showBarrage; the text passes through unchanged as message.
     */
    default void addDanmu(String avatar, String text, int color) {
        showBarrage(avatar, text, color);
    }
}
