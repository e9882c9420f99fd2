/*
 * Parses the streak JSON into StreakWinData on a worker thread. It then switches to the main
 * thread, where it asks the controller to show the dialog and reports a click event carrying the
 * win count.
 */
package com.yy.game.module.streakwin;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.game.base.streakwin.StreakWinData;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class WinStreakParseTask implements Runnable {
    final WinStreakController controller;
    final String json;

    WinStreakParseTask(WinStreakController controller, String json) {
        this.controller = controller;
        this.json = json;
    }

    @Override
    public void run() {
        // The parse result may be null if the JSON is missing or invalid; the count is then 0.
        final StreakWinData data = (StreakWinData) JsonParser.parseJsonObject(json, StreakWinData.class);
        // Showing the dialog touches views, so it must run on the main thread. The data is final
        // so the inner runnable can capture it.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                controller.showWinStreakDialog(data);
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20024413")
                        .put("function_id", "msg_click")
                        .put("win_times", String.valueOf(data == null ? 0 : data.getCount())));
            }
        });
    }
}
