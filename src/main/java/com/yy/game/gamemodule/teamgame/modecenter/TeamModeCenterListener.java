/*
 * Bridges ModeCenterListener to the team match's names: each default override forwards its
 * argument unchanged to one abstract method (onModeSelected to onModeChosen, onAction to
 * onModeCenterAction, onBack to onModeCenterBack, onClose to onModeCenterClose), so an implementer
 * writes only the four new methods.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/** ModeCenterListener under the member names the team match implements. */
public interface TeamModeCenterListener extends ModeCenterListener {
    void onModeChosen(GameModeInfo info);

    void onModeCenterAction(ModeCenterAction action);

    void onModeCenterBack();

    void onModeCenterClose();

    /**
     * An implementer that overrides this default instead of onModeChosen cuts that bridge, and
     * onModeChosen is then not called through it.
     */
    @Override
    default void onModeSelected(GameModeInfo gameModeInfo) {
        onModeChosen(gameModeInfo);
    }

    @Override
    default void onAction(ModeCenterAction modeCenterAction) {
        onModeCenterAction(modeCenterAction);
    }

    @Override
    default void onBack() {
        onModeCenterBack();
    }

    @Override
    default void onClose() {
        onModeCenterClose();
    }
}
