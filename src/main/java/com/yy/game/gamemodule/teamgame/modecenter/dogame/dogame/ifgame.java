package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;

/**
 * Narrows the holder type to subclasses of the dogame model.
 */
public abstract class ifgame<T extends com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem> extends dogame<T> {
    protected ifgame(View view) {
        super(view);
    }

}
