package com.yy.game.module.gameroom.dogame;

import com.yy.game.gamemodule.base.ui.intgame;

/**
 * Game-side receiver for barrage text the user sends.
 */
public interface GameBarrageListener extends intgame {

    void onSendMessageBarrage(String msg);
}
