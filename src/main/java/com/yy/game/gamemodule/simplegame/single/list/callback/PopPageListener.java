package com.yy.game.gamemodule.simplegame.single.list.callback;

/**
 * Clicks on the single-game pop page.
 */
public interface PopPageListener {
    void onImageClick();

    void onTextClick();
}
