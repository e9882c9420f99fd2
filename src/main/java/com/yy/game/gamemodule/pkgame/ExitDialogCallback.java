/*
 * Reacts to the exit dialog buttons in a pk game. Cancel hands control back to the play window. OK
 * confirms the exit to the game controller, then either notifies the other side and schedules the
 * exit timeout task, or quits on the main thread.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.GameLogger;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

class ExitDialogCallback implements IGameDialogCallback {
   final PkGamePlayer player;
  
  ExitDialogCallback(PkGamePlayer player) {
    this.player = player;
  }
  
  @Override
  public void onCancel() {
    GameLogger.info("pkGame", "on exit dialog cancel click");
    if (this.player.getPlayWindow() != null)
      this.player.getPlayWindow().onExitCancel(); 
  }
  
  @Override
  public void onOk() {
    GameLogger.info("pkGame", "on exit dialog ok click");
    this.player.gameController.onExitConfirm();
    // With no game result recorded, the exit is logged as an escape, and the peer is notified with
    // a web or app event name chosen by the current game's type.
    if (StringUtils.isEmpty(this.player.playContext.getGameResult())) {
      GameLogger.info("pkGame", "on user escape form game, gid:%s", (this.player.playContext.getGameInfo() != null) ? (this.player.playContext.getGameInfo().gid) : "");
      // no result yet: tell the other side that this user left
      this.player.getExitNotifier().post(this.player.playContext.getRoomId(), (this.player.getCurrentGameInfo().isWebGame() ? "hg.pkExit.notify" : "appGameExit"));
      // The timeout task runs on the main thread after EXIT_DELAY instead of quitting at once.
      YYTaskExecutor.postToMainThread(this.player.exitTimeoutTask, PkGamePlayer.EXIT_DELAY.longValue());
    } else {
      YYTaskExecutor.postToMainThread(new ExitGameTask(this));
    } 
  }
}
