package com.yy.game.module.gameroom.topbar;

/**
 * Base of every top bar: keeps the callback the bar reports to.
 */
public abstract class dogame {
    protected TopBarCallback callback;

    public dogame(TopBarCallback callback) {
        this.callback = callback;
    }
}
