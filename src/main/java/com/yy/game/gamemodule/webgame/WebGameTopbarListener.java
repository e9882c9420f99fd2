package com.yy.game.gamemodule.webgame;

/**
 * Callbacks for the top bar's more, back (left or right) and close buttons.
 */
public interface WebGameTopbarListener {
    void onMoreClick();

    void onBackClick();

    void onCloseClick();
}
