/*
 * Dialog-to-controller callbacks for dismissing, cancelling and sizing the dialog.
 */
package com.yy.game.module.trygame;

import com.yy.framework.core.ui.UICallBacks;

public interface TryGameUiCallback extends UICallBacks {
    void onDismiss();

    int getWidth();

    void onCancel();
}
