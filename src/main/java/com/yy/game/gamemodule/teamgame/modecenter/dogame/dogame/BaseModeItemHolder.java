package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;

/**
 * Narrows the holder type to subclasses of the ModeItem model.
 */
public abstract class BaseModeItemHolder<T extends com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem> extends BaseViewHolder<T> {
    /**
     * Only subclasses construct it; the view is passed straight through to BaseViewHolder.
     */
    protected BaseModeItemHolder(View view) {
        super(view);
    }

}
