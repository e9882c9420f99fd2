package com.yy.game.module.gameroom.topbar;

import com.yy.game.gamemodule.base.ui.GameRoomBarHost;

/**
 * The room that owns a top bar controller: back, import and user clicks end up here.
 */
public interface TopBarHost extends GameRoomBarHost {
    void onTopBarBack();

    void onTopBarMenu();

    /**
     * Receives the uid the bar reported for the clicked user.
     */
    void onTopBarUserClick(long uid);
}
