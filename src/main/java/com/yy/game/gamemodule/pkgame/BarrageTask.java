/*
 * Filters an incoming barrage message by room, then posts to the main thread to draw it through
 * the barrage panel of the receiver's player. The player's play context and barrage panel are read
 * through the receiver when the task runs, not when it is built.
 */
package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.hiyo.game.base.BarrageInfo;

class BarrageTask implements Runnable {
   final BarrageInfo info;
  
   final int type;
  
   final String roomId;
  
   final TeamPkMessageReceiver receiver;
  
  BarrageTask(TeamPkMessageReceiver outer, int type, String roomId, BarrageInfo info) {
    this.receiver = outer;
    this.type = type;
    this.roomId = roomId;
    this.info = info;
  }
  
  @Override
  public void run() {
    // type 1 barrages from another room are dropped
    if (this.type == 1 && !TextUtils.isEmpty(this.roomId) && !TextUtils.isEmpty(this.receiver.player.playContext.getRoomId()) && !this.roomId.equals(this.receiver.player.playContext.getRoomId()))
      return; 
     // The view work is posted to the main thread, since Android views are only touched there.
     YYTaskExecutor.postToMainThread(new Runnable() {
          @Override
          public void run() {
            // A missing user, danmu or panel silently drops the barrage, and a null view from
            // createBarrageView drops it too.
            if (info != null && info.user != null && info.mDanmu != null && BarrageTask.this.receiver.player.barragePanel != null) {
              MessageBarrageView barrageView = BarrageTask.this.receiver.player.barragePanel.createBarrageView(BarrageTask.this.receiver.player.playContext.getGameInfo());
              if (barrageView != null)
                barrageView.showBarrage(info.user.avatar, info.mDanmu.txt, -16126); 
            } 
          }
        });
  }
}
