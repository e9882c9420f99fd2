package com.yy.game.module.gameroom.topbar;

import com.yy.game.gamemodule.base.ui.GameRoomBarHost;

/**
 * The room that owns a top bar controller: back, import and user clicks end up here.
 */
public interface classgame extends GameRoomBarHost {
    void dogame();

    void ifgame();

    void dogame(long uid);
}
