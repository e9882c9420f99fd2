/*
 * Background job that counts how many saved game results have the same players and winners as the
 * result in holder. It then posts the count with that result to the main thread as a
 * GAME_WIN_COUNT notification. The list is raw, and entries that are not GameResultDBBean are
 * skipped. The GameWinDBQueryResult is built inside the main-thread runnable, right before
 * notifying.
 */
package com.yy.game.bean;

import com.yy.appbase.data.GameResultDBBean;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.GameWinDBQueryResult;

import java.util.ArrayList;

class GameWinCountTask implements Runnable {
    final ArrayList gameResults;
    final GameResultHolder holder;

    GameWinCountTask(GameResultHolder holder, ArrayList arrayList) {
        this.holder = holder;
        gameResults = arrayList;
    }

    @Override
    public void run() {
        // users and winners are turned into JSON strings and compared as strings with each saved
        // row, so order matters: [a,b] and [b,a] give different strings and do not match.
        GameResultDBBean bean = GameResultDBBean.newBuilder()
                .gameid(holder.result.getGameID())
                .users(JsonParser.toJson(holder.result.getUsers()))
                .winners(JsonParser.toJson(holder.result.getWinners()))
                .gameid(holder.result.getGameID()).build();

        int count = 0;
        for (Object object : gameResults) {
            if (object instanceof GameResultDBBean) {
                // Example: saved rows (users [1,2], winners [1]), (users [1,2], winners [1]) and
                // (users [1,3], winners [1]), checked against a result with users [1,2] and
                // winners [1], give count 2.
                if (((GameResultDBBean) object).getUsers().equals(bean.getUsers())
                        && ((GameResultDBBean) object).getWinners().equals(bean.getWinners())) {
                    count++;
                }
            }
        }

        final GameWinDBQueryResult.Builder builder = GameWinDBQueryResult.newBuilder();
        builder.gameCount(count);
        builder.gameResultBean(holder.result);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Notification notification = Notification.obtain(GameNotificationDef.GAME_WIN_COUNT);
                notification.extObj = builder.build();
                NotificationCenter.getGlobalInstance().notify(notification);
            }
        });
    }
}
