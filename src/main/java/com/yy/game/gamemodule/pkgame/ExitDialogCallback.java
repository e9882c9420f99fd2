package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.GameLogger;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

/**
 * Handles the buttons of the exit dialog for a PK game.
 */
class ExitDialogCallback implements IGameDialogCallback {
   final PkGamePlayer this$0;
  
  ExitDialogCallback(PkGamePlayer player) {
    this.this$0 = player;
  }
  
  @Override
  public void onCancel() {
    GameLogger.info("pkGame", "on exit dialog cancel click");
    if (this.this$0.getPlayWindow() != null)
      this.this$0.getPlayWindow().onExitCancel(); 
  }
  
  @Override
  public void onOk() {
    GameLogger.info("pkGame", "on exit dialog ok click");
    this.this$0.gameController.onExitConfirm();
    // An empty result means the user is leaving a game that has not finished. The other side is
    // told, and the quit waits for exitTimeoutTask after EXIT_DELAY.
    if (StringUtils.isEmpty(this.this$0.playContext.getGameResult())) {
      GameLogger.info("pkGame", "on user escape form game, gid:%s", (this.this$0.playContext.getGameInfo() != null) ? (this.this$0.playContext.getGameInfo().gid) : "");
      // no result yet: tell the other side that this user left
      this.this$0.getExitNotifier().post(this.this$0.playContext.getRoomId(), (this.this$0.getCurrentGameInfo().isWebGame() ? "hg.pkExit.notify" : "appGameExit"));
      YYTaskExecutor.postToMainThread(this.this$0.exitTimeoutTask, PkGamePlayer.EXIT_DELAY.longValue());
    } else {
      // When a result already exists, the quit is posted without a delay.
      YYTaskExecutor.postToMainThread(new ExitGameTask(this));
    } 
  }
}
