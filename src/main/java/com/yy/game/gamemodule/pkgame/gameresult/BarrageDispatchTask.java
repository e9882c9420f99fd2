/*
 * Filters an incoming barrage against the current room or opponent, then shows it through the
 * controller's listener on the main thread.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.BarrageInfo;

class BarrageDispatchTask implements Runnable {
    final GameResultWindowController view;
    final int type;
    final String targetId;
    final BarrageInfo info;

    BarrageDispatchTask(GameResultWindowController view, int type, String targetId, BarrageInfo info) {
        this.view = view;
        this.type = type;
        this.targetId = targetId;
        this.info = info;
    }

    @Override
    public void run() {
        // Type 1 is matched against the room id and type 0 against the opponent's uid; any other
        // type skips filtering. A blank target id, a blank room id or a missing opponent also lets
        // the barrage through.
        if (type == 1) {//是房间的弹幕
            if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(view.roomProvider.getRoomData().getRoomid()) && !targetId.equals(view.roomProvider.getRoomData().getRoomid())) {
                return;
            }
        } else if (type == 0) {
            if (!TextUtils.isEmpty(targetId) && view.roomProvider.getRoomData().getOtherInfo() != null && !targetId.equals(String.valueOf(view.roomProvider.getRoomData().getOtherInfo().getUid()))) {
                return;
            }
        }
        // The listener is read when the posted runnable runs on the main thread, not at filtering
        // time, and a null listener drops the barrage.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (view.listener != null) {
                    view.listener.showBarrage(info);
                }
            }
        });
    }
}
