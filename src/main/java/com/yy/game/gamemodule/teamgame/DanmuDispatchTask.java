/*
 * Shows a received team-game barrage in the game's danmu player. run filters by mode and room id
 * on the calling thread, then posts the display step to the main thread. That step checks that the
 * barrage, its user, its text and the owner player's danmu manager all exist, then looks up the
 * player for the current game and adds the user's avatar and text.
 */
package com.yy.game.gamemodule.teamgame;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.module.gameroom.danmu.DanmuPlayer;
import com.yy.hiyo.game.base.BarrageInfo;

class DanmuDispatchTask implements Runnable {
    final int mode;
    final String roomId;
    final BarrageInfo info;
    final TeamBarrageReceiver owner;

    DanmuDispatchTask(TeamBarrageReceiver owner, int mode, String roomId, BarrageInfo barrageInfo) {
        this.owner = owner;
        this.mode = mode;
        this.roomId = roomId;
        this.info = barrageInfo;
    }

    /**
     * The last clause of the check is true when the two ids are equal, so a barrage passes in any
     * mode other than 1, when either id is empty, or when the ids match.
     */
    @Override
    public void run() {
        // In mode 1 a barrage for another room is dropped
        if (this.mode != 1 || TextUtils.isEmpty(this.roomId) || TextUtils.isEmpty(this.owner.player.playContext.getRoomId()) || !this.roomId.equals(this.owner.player.playContext.getRoomId()) == false) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (DanmuDispatchTask.this.info != null && DanmuDispatchTask.this.info.user != null && DanmuDispatchTask.this.info.mDanmu != null && DanmuDispatchTask.this.owner.player.danmuManager != null) {
                        DanmuPlayer danmuPlayer = DanmuDispatchTask.this.owner.player.danmuManager.getDanmuPlayer(DanmuDispatchTask.this.owner.player.playContext.getGameInfo());
                        if (danmuPlayer != null) {
                            danmuPlayer.addDanmu(DanmuDispatchTask.this.info.user.avatar, DanmuDispatchTask.this.info.mDanmu.txt, -16126);
                        }
                    }
                }
            });
        }
    }
}
