package com.yy.game.gameproxy;

import android.app.Activity;

/**
 * The proxy of the game in play, as the handlers that ask the user for something need it: the
 * activity the game runs in.
 */
public interface GameProxy {
    /**
     * Handlers that ask the user something show it in this activity.
     */
    Activity getActivity();
}
