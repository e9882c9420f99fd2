package com.yy.game.module.gameroom.topbar;

import com.yy.game.gamemodule.base.ui.GameRoomBarHost;

/**
 * Pushes a value to the top bar and gets start and stop signals.
 */
public interface TopBarUpdater extends GameRoomBarHost {

    void updateValue(long value);

    void  onStart();

    void onStop();
}
