/*
 * Quits the dialog's player on the main thread. If quitGame throws, the exception is logged and
 * forceQuit(1) is called instead.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

class ExitGameTask extends YYTaskExecutor.RunnableEx {
   final ExitDialogCallback callback;
  
   ExitGameTask(ExitDialogCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void run() {
    try {
      this.callback.player.quitGame();
    } catch (Exception exception) {
      MLog.error("PkGamePlayer", (Throwable)exception);
      this.callback.player.forceQuit(1);
      return;
    } 
  }
}
