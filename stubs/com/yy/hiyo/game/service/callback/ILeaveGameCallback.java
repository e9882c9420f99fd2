// Stand-in for the host app's game service callbacks (com.yy.hiyo.game.service.callback).
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public interface ILeaveGameCallback {
    void onGameLeaved(GameInfo gameInfo, GamePlayContext context);
}
