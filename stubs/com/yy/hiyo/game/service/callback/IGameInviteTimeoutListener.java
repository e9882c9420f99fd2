// Stand-in for the host app's game service callbacks (com.yy.hiyo.game.service.callback).
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.bean.GameInviteData;

public interface IGameInviteTimeoutListener {
    void onGameInviteTimeout(GameInviteData data);
}
