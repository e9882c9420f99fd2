package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Restricts holders to model types deriving from ModeEntry; otherwise it only forwards the view to
 * BaseViewHolder.
 */
public abstract class BaseTypedHolder<T extends com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry> extends BaseViewHolder<T> {
    protected BaseTypedHolder(@NonNull View itemView) {
        super(itemView);
    }
}
