package com.yy.game.bean;

import com.yy.hiyo.game.service.bean.GamePlayContext;

/**
 * A "hi" click on the PK match page: the game's context, whether the greeting was skipped, and
 * whether the opponent is a mock one.
 */
public class PkInteractionData {
    /**
     * All fields are final; a subclass that gets its context later overrides playContext()
     * instead.
     */
    private final GamePlayContext playContext;
    private final boolean skipped;
    private final boolean mock;

    /**
     * playContext may be null: HelloClickBean passes null.
     */
    public PkInteractionData(GamePlayContext playContext, boolean skipped, boolean mock) {
        this.playContext = playContext;
        this.skipped = skipped;
        this.mock = mock;
    }

    public GamePlayContext playContext() {
        return playContext;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isMock() {
        return mock;
    }
}
