/*
 * Game room host that receives barrage text sent by the player.
 */
package com.yy.game.module.gameroom.dogame;

import com.yy.game.gamemodule.base.ui.GameRoomBarHost;

public interface GameBarrageListener extends GameRoomBarHost {

    void onSendMessageBarrage(String msg);
}
