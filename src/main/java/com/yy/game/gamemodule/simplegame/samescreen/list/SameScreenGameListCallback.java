/*
 * Handles the HTTP reply to the same-screen game list query and feeds it into
 * SelectSameScreenController. A raw body identical to the previous one is ignored. On success the
 * items are passed through modifyJsGames and the controller's gameBeans are rebuilt.
 * Waiting-offline games are then reordered or dropped, and the window and GameInfo list are
 * refreshed. A delayed jump to the selected page is scheduled, and a statistics event is reported
 * off the calling thread. Network errors are only logged.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list;

import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.game.base.bean.SameScreenDataItem;
import com.yy.hiyo.game.base.bean.SameScreenGameListRsp;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

import okhttp3.Call;

class SameScreenGameListCallback implements INetRespCallback<SameScreenGameListRsp> {
    final SelectSameScreenController outer;

    SameScreenGameListCallback(SelectSameScreenController outer) {
        this.outer = outer;
    }

    public void onError(Call call, Exception exception, int i) {
        MLog.error("SelectSameScreenController", "querySameScreenGames onError ", exception, new Object[0]);
    }

    public void onResponse(String str, BaseResponseBean<SameScreenGameListRsp> baseResponseBean, int i) {
        // Both calls are the same check, so the raw body is logged only when the log level is at
        // debug or lower.
        if (!(MLog.isLogLevelAboveDebug() || MLog.isLogLevelAboveDebug())) {
            MLog.debug("SelectSameScreenController", "querySameScreenGames response %s", str);
        }
        // The comparison uses the raw body string, so an unchanged list returns before any state,
        // window or page update.
        if (StringUtils.equal(this.outer.lastResponse, str)) {
            MLog.info("SelectSameScreenController", "is the same response");
            return;
        }
        // The body is stored before the success check, so a repeated failure body is also skipped
        // the next time.
        this.outer.lastResponse = str;
        if (baseResponseBean != null && baseResponseBean.isSuccess() && baseResponseBean.data != null) {
            List<SameScreenDataItem> items = this.outer.modifyJsGames(baseResponseBean.data.list);
            // A null or empty result keeps the previous gameBeans, window content and infos as
            // they are.
            if (items != null && items.size() > 0) {
                this.outer.gameBeans.clear();
                for (SameScreenDataItem sameScreenDataItem : items) {
                    this.outer.gameBeans.add(sameScreenDataItem.gameBean);
                }
                // The filtering mutates gameBeans in place, so the window and updateGameInfos
                // below both see the reordered, filtered list.
                this.outer.handleWaitingOffline(this.outer.gameBeans);
                if (this.outer.window != null) {
                    this.outer.window.onGameListLoaded(this.outer.gameBeans);
                }
                // This runs before showSelectedPage, so gameInfos already matches the page order
                // when the page jump is posted.
                this.outer.updateGameInfos(this.outer.gameBeans);
                this.outer.showSelectedPage();
                YYTaskExecutor.execute(new Runnable() {
                    public void run() {
                        // Reports a successful list load for game type "2" with the current time
                        // and error code "0".
                        HiidoEvent event = HiidoEvent.obtain().eventId("20027427").put("function_id", "2").put("event_time", String.valueOf(System.currentTimeMillis())).put("error_code", "0").put("game_type", "2");
                        MLog.info("SelectSameScreenController", JsonParser.toJson(event));
                        HiidoStatis.reportEvent(event);
                    }
                });
            }
        }
    }
}
