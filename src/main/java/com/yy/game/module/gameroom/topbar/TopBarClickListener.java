package com.yy.game.module.gameroom.topbar;

/**
 * Bar clicks to the bar's controller: back, import and a user's avatar. The controller is also
 * the bar's callback, whose wave and value hooks do nothing unless it overrides them.
 */
public interface TopBarClickListener extends TopBarCallback {
    void onBackClick();

    void onMenuClick();

    void onUserClick(long uid);

    /**
     * Empty defaults, so a controller overrides only the hooks it needs; other calls do nothing.
     */
    default void startWave() {
    }

    default void stopWave() {
    }

    default void updateValue(long value) {
    }
}
