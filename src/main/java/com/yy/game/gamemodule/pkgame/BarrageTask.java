package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.hiyo.game.base.BarrageInfo;

/**
 * Shows a received barrage in the team game, filtering out ones that belong to another room.
 */
class BarrageTask implements Runnable {
   final BarrageInfo val$info;
  
   final int val$type;
  
   final String val$roomId;
  
   final TeamPkGamePlayer$2 this$1;
  
  BarrageTask(TeamPkGamePlayer$2 outer, int type, String roomId, BarrageInfo info) {
    this.this$1 = outer;
    this.val$type = type;
    this.val$roomId = roomId;
    this.val$info = info;
  }
  
  @Override
  public void run() {
    // type 1 barrages from another room are dropped
    if (this.val$type == 1 && !TextUtils.isEmpty(this.val$roomId) && !TextUtils.isEmpty(this.this$1.this$0.playContext.getRoomId()) && !this.val$roomId.equals(this.this$1.this$0.playContext.getRoomId()))
      return; 
     YYTaskExecutor.postToMainThread(new Runnable() {
          @Override
          public void run() {
            // Every part the barrage view reads must be present, and the panel must already exist,
            // or nothing is shown.
            if (val$info != null && val$info.user != null && val$info.mDanmu != null && BarrageTask.this.this$1.this$0.barragePanel != null) {
              MessageBarrageView barrageView = BarrageTask.this.this$1.this$0.barragePanel.createBarrageView(BarrageTask.this.this$1.this$0.playContext.getGameInfo());
              if (barrageView != null)
                barrageView.showBarrage(val$info.user.avatar, val$info.mDanmu.txt, -16126); 
            } 
          }
        });
  }
}
