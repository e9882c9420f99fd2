/*
 * Counts games played in modes 1, 4 or 7 by a user for whom AccountUtil.isTodayRegister() is true,
 * and on such game exits may post a delayed voice-chat invite request. onGameStart and onGameEnd
 * both go through handleGameMode, so one game that reports both events adds 2 to playGameTimes.
 * onGameExited adds 1 to inviteTimes and then runs checkAndSendInvite. A request is posted only
 * once playGameTimes reaches 2 and while inviteTimes is at most 4. Both counters live in the
 * handler instance and nothing here resets them.
 */
package com.yy.game.gamemodule.forgame

import com.yy.appbase.account.AccountUtil
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * 当天注册的用户玩过指定模式的游戏后，延迟请求语音房邀请
 */
public class GameInviteHandler {
  
  private var inviteTimes: Int = 0
  /**
   * 15 * 1000L is 15000 ms, the wait after the exit before InviteRequestTask runs.
   */
  private val delayMillis = 15 * 1000L //游戏结束多长时间请求要邀请弹窗
  
  @Volatile
  private var playGameTimes: Int = 0 //至少 2 次
  
  /**
   * 当游戏退出
   */
  fun onGameExited(gameInfo: GameInfo, extra: Int) {
    val gameMode = gameInfo.getGameMode()
    if (!MLog.isLogLevelAboveDebug()) {
      MLog.debug("GameGudieVoiceRoomHandler", "onGameExited")
    }
    if (isSupportedGameMode(gameMode) && AccountUtil.isTodayRegister()) {
      // This counts before the check runs, so the first four qualifying exits can send and the
      // fifth makes inviteTimes 5, which is refused.
      inviteTimes++
      checkAndSendInvite()
    }
  }
  
  /**
   * 当游戏结束
   * @param gameInfo
   */
  fun onGameEnd(gameInfo: GameInfo) {
    handleGameMode(gameInfo.getGameMode())
  }
  
  fun onGameStart(gameInfo: GameInfo) {
    handleGameMode(gameInfo.getGameMode())
  }
  
  fun handleGameMode(gameMode: Int) {
    if (isSupportedGameMode(gameMode) && AccountUtil.isTodayRegister()) {
      playGameTimes++
    }
  }
  
  /**
   * 满足次数条件时发送语音房邀请请求
   */
  private fun checkAndSendInvite() {
    if (!MLog.isLogLevelAboveDebug()) {
      MLog.debug("GameGudieVoiceRoomHandler", "handleSendVoiceRoomInvite,hasPlayGameTimes%s,hasRejectInviteTimes%s", playGameTimes, playGameTimes)
    }
    //超过4次就不弹窗了，减少打扰
    if (inviteTimes > 4) {
      return
    }
    // For example, the start and end of one supported game make playGameTimes 2, so the next
    // supported exit sends.
    if (playGameTimes >= 2) {
      sendVoiceRoomInvite()
    }
  }
  
  
  /**
   * 判断是否为需要统计的游戏模式
   */
  private fun isSupportedGameMode(mode: Int?): Boolean {
    // A null mode fails all three tests, so it is never counted.
    return (mode != null && mode == 1)
        || (mode != null && mode == 4)
        || (mode != null && mode == 7)
  }
  
  fun sendVoiceRoomInvite() {
    if (!MLog.isLogLevelAboveDebug()) {
      MLog.debug("GameGudieVoiceRoomHandler", "sendVoiceRoomInvite")
    }
    // Every request posts the same InviteRequestTask object to the main thread.
    YYTaskExecutor.postToMainThread(InviteRequestTask, delayMillis)
  }
}
