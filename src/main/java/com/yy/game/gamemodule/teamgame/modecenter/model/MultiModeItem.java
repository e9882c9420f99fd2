/*
 * Game mode item that reports the multi-mode type; all of its state comes from GameModeItem.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public class MultiModeItem extends GameModeItem {
    public MultiModeItem(GameModeInfo info) {
        super(info);
    }

    @Override
    public int getType() {
        return TYPE_MULTI_MODE;
    }
}
