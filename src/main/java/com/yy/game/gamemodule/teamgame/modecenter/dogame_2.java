package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/** ModeCenterListener under the member names the team match implements. */
public interface dogame_2 extends ModeCenterListener {
    void dogame(GameModeInfo info);

    void dogame(ModeCenterAction action);

    void dogame();

    void ifgame();

    @Override
    default void onModeSelected(GameModeInfo gameModeInfo) {
        dogame(gameModeInfo);
    }

    @Override
    default void onAction(ModeCenterAction modeCenterAction) {
        dogame(modeCenterAction);
    }

    @Override
    default void onBack() {
        dogame();
    }

    @Override
    default void onClose() {
        ifgame();
    }
}
