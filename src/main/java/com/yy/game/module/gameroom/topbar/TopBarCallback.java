package com.yy.game.module.gameroom.topbar;

/**
 * Hooks for the top bar to start or stop the wave and push a value.
 */
public interface TopBarCallback {

    void startWave();

    void stopWave();

    void updateValue(long value);
}
