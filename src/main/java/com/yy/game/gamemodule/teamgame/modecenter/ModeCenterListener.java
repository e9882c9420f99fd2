/*
 * Receives the mode center's results: generic actions, back requests, window close and the chosen
 * game mode.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public interface ModeCenterListener {
    void onAction(ModeCenterAction modeCenterAction);

    void onBack();

    void onClose();

    void onModeSelected(GameModeInfo gameModeInfo);
}
