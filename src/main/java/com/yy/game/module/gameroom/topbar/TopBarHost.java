package com.yy.game.module.gameroom.topbar;

import com.yy.game.gamemodule.base.ui.intgame;

/**
 * The room that owns a top bar controller: back, import and user clicks end up here.
 */
public interface TopBarHost extends intgame {
    void onTopBarBack();

    void onTopBarMenu();

    void onTopBarUserClick(long uid);
}
