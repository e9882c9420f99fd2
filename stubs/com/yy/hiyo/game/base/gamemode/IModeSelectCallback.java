// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): the answer of the mode
// selection dialog.
package com.yy.hiyo.game.base.gamemode;

public interface IModeSelectCallback {
    void onModeSelected(GameModeInfo modeInfo);

    void onCanceled();
}
