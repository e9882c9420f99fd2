/*
 * Handles a game's request to jump to another game by parsing the JSON parameters through the
 * controller and looking up the target game's info by id. If found, it posts a LeaveGameTask to
 * the main thread carrying the source game and exit action. A failed parse, empty id or unknown
 * game ends the run with no reply to the game.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JumpToGameRunnable implements Runnable {
    final /* synthetic */ GameCallAppController controller;
    final /* synthetic */ String params;

    JumpToGameRunnable(GameCallAppController controller, String params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void run() {
        JSONObject paramJson = this.controller.parseParams(this.params);
        if (paramJson != null) {
            String gameId = paramJson.optString("gameId");
            // Missing sourceGame and exitgameAction default to empty strings, so the map handed on
            // always holds both keys.
            String sourceGame = paramJson.optString("sourceGame", "");
            String exitGameAction = paramJson.optString("exitgameAction", "");
            Map<String, String> hashMap = new HashMap();
            hashMap.put("sourceGame", sourceGame);
            hashMap.put("exitgameAction", exitGameAction);
            // Checked only after the map is built, so an empty gameId still ends here before any
            // service lookup.
            if (StringUtils.isEmpty(gameId)) {
                MLog.error("GameCallAppController", "handleJumpToGame game id is null!!!", new Object[0]);
                return;
            }
            GameInfo gameInfoByGid = this.controller.getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
            if (gameInfoByGid == null) {
                MLog.error("GameCallAppController", "handleJumpToGame gameInfo:%s is null!!!", gameId);
            } else {
                // Leaving the current game and jumping happens on the main thread, not on the
                // thread running this.
                YYTaskExecutor.postToMainThread(new LeaveGameTask(this.controller, gameInfoByGid, hashMap));
            }
        }
    }
}
