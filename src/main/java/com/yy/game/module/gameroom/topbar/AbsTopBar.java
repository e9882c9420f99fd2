package com.yy.game.module.gameroom.topbar;

/**
 * Base of every top bar: keeps the callback the bar reports to.
 */
public abstract class AbsTopBar {
    /**
     * Protected and not final, so subclasses read it and may replace it.
     */
    protected TopBarCallback callback;

    public AbsTopBar(TopBarCallback callback) {
        this.callback = callback;
    }
}
