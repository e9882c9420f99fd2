/*
 * Leaves the game now being played through IGameCenterService, then passes the game and play
 * context that were left, with the target gameInfo and params, to the controller's
 * changeGameAndReturnResult. The switch therefore starts only after the leave callback fires.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;

import java.util.Map;

class LeaveGameTask implements Runnable {
    LeaveGameTask(GameCallAppController controller, GameInfo gameInfo, Map params){
        this.controller = controller;
        this.gameInfo = gameInfo;
        this.params = params;
    }
    final GameCallAppController controller;
    /**
     * The game to switch to; params are passed on unchanged.
     */
    final GameInfo gameInfo;
    final Map params;

    @Override
    public void run() {
        controller.getServiceManager().getService(IGameCenterService.class).leaveCurrentGame(new ILeaveGameCallback() {
            @Override
            public void onGameLeaved(GameInfo leaveGameInfo, GamePlayContext leaveCtx) {
                controller.changeGameAndReturnResult(leaveGameInfo, leaveCtx, gameInfo, params);
            }
        });
    }
}
