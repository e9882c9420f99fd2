/*
 * Game mode item that reports the single-mode type; all of its state comes from GameModeItem.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public class SingleModeItem extends GameModeItem {
    public SingleModeItem(GameModeInfo info) {
        super(info);
    }

    @Override
    public int getType() {
        return TYPE_SINGLE_MODE;
    }
}
