/*
 * Handles the reply to the middle-page request for the single-game list. A successful reply with
 * entries copies the page-wide rank fields onto each entry and stores each entry in the
 * controller's middleInfoMap by game id. It also pushes each best score to the game info module
 * data, queues a statistics event, and finally calls controller.onMiddleInfoUpdated. Failures and
 * null data are only logged, so the controller is not notified in those cases.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.text.TextUtils;

import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.INetRespCallback;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddlePageInfo;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.kvomodule.GameInfoModuleData;
import com.yy.hiyo.game.kvomodule.SingleGameBestHistoryInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

import okhttp3.Call;

class MiddlePageCallback implements INetRespCallback<SingleGameMiddlePageInfo> {

    SingleGameListController controller;

    MiddlePageCallback(SingleGameListController controller) {
        this.controller = controller;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        MLog.error("SingleGameListController", "requestMiddlePageInfo onError");
        // The exception may be null, in which case only the generic line is logged.
        if (e != null) {
            MLog.error("SingleGameListController", "requestMiddlePageInfo onError: %s", e.toString());
        }
    }

    @Override
    public void onResponse(String response, BaseResponseBean<SingleGameMiddlePageInfo> res, int id) {
        MLog.info("SingleGameListController", "requestMiddlePageInfo onResponse %s", response);
        if (res == null || !res.isSuccess()) {
            MLog.error("SingleGameListController", "requestMiddlePageInfo onResponse msg: %s",
                    res == null ? "res == null" : res.message);
            return;
        }

        SingleGameMiddlePageInfo pageInfo = res.data;
        if (pageInfo == null) {
            MLog.error("SingleGameListController", "requestMiddlePageInfo onResponse res data is null");
            return;
        }

        List<SingleGameMiddleInfo> gameMiddleInfos = pageInfo.gameMiddleInfos;
        // A null list returns before any report or notification; an empty list still reaches the
        // report and the controller callback.
        if (gameMiddleInfos == null) {
            return;
        }

        GameInfoModuleData gameInfoModuleData = (GameInfoModuleData) KvoModuleManager.getModuleData(GameInfoModule.class);

        for (SingleGameMiddleInfo info : gameMiddleInfos) {
            // Null entries and entries without a game id are skipped; a repeated game id
            // overwrites the earlier map entry, though each copy still posts its own best score.
            if (info != null && !TextUtils.isEmpty(info.gameId)) {
                // Copied onto every entry because the page object itself is not stored.
                info.biggerRank = res.data.biggerRank;
                info.ranklimit = res.data.ranklimit;
                controller.middleInfoMap.put(info.gameId, info);
                SingleGameBestHistoryInfo singleGameBestHistoryInfo = new SingleGameBestHistoryInfo(info.gameId, info.historyBest);
                gameInfoModuleData.updateSingleGameBestScore(singleGameBestHistoryInfo);
            }
        }

        // Reporting is handed to YYTaskExecutor instead of running inline, and the controller
        // update below does not wait for it.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HiidoEvent event = HiidoEvent.obtain().eventId("20027427")
                        .put("function_id", "2")
                        .put("event_time", String.valueOf(System.currentTimeMillis()))
                        .put("error_code", "0")
                        .put("game_type", "1");
                MLog.info("SingleGameListController", JsonParser.toJson(event));
                HiidoStatis.reportEvent(event);
            }
        });

        controller.onMiddleInfoUpdated();
    }
}
