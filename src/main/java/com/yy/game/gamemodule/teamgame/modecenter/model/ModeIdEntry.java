/*
 * Mode-list entry of mode-id type that only carries the int mode id given at construction.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

public class ModeIdEntry extends ModeEntry{

    private int modeId;

    public ModeIdEntry(int modeId) {
        super();
        this.modeId = modeId;
    }

    @Override
    public int getType() {
        return TYPE_MODE_ID;
    }

    public int getModeId() {
        return modeId;
    }
}
