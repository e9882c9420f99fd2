package com.yy.game.gamemodule.teamgame.teammatch.ui;

import android.content.Context;

import com.yy.framework.core.ui.UICallBacks;

/** The team match window of a PK party; its invite panel is the PK party variant. */
public class PkPartyMatchWindow extends TeamMatchWindow {
    /**
     * Adds no behaviour of its own here; everything comes from TeamMatchWindow.
     */
    public PkPartyMatchWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks);
    }
}
