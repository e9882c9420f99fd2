/*
 * Handles the local user's tap on an emoji in the team game. It reports a statistics event and
 * shows the emoji at the user's own seat right away. A background task then reports the honor task
 * and broadcasts the emoji JSON to the room. The player's shared hasSentEmoji flag gates the honor
 * report, which runs only while the flag is still false.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.service.IHonorService;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ifgame.EmotionSendListener;
import com.yy.game.module.gameroom.ui.TeamGameWindow;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class EmotionClickListener implements EmotionSendListener {
    final TeamPkRoomProvider roomProvider;
  
   EmotionClickListener(TeamPkRoomProvider outer) {
    this.roomProvider = outer;
  }
  
  @Override
  public void onSendEmotionClick(final EmojiBean bean) {
    if (bean == null)
      return; 
    // The event needs the other user's uid and the game id. Without either, the event is skipped,
    // but the emoji is still shown and sent.
    if (this.roomProvider.player.playContext.getOtherUserInfo() != null && this.roomProvider.player.playContext.getGameInfo() != null) {
      HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "emoji")
          .put("emoji_id", String.valueOf(bean.getId()))
          .put("act_uid", String.valueOf(this.roomProvider.player.playContext.getOtherUserInfo().uid))
          .put("roomid", this.roomProvider.player.playContext.getRoomId())
          .put("gid", this.roomProvider.player.playContext.getGameInfo().getGid()));
    } 
    if (this.roomProvider.player.gameWindow instanceof TeamGameWindow)
      ((TeamGameWindow)this.roomProvider.player.gameWindow).showMyEmoji(bean); 
    YYTaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            // The flag is set right after this check, so later taps skip the honor report.
            if (!EmotionClickListener.this.roomProvider.player.hasSentEmoji)
              EmotionClickListener.this.roomProvider.player.getServiceManager().getService(IHonorService.class).reportSendEmojHonorTask(); 
            EmotionClickListener.this.roomProvider.player.hasSentEmoji = true;
            // Sent to the whole room by room id, unlike the 1v1 emoji panel, which sends to the
            // opponent's uid.
            EmotionClickListener.this.roomProvider.player.getServiceManager().getService(IGameMessageService.class).sendMsgReqBroadcast(JsonParser.toJson(bean), EmotionClickListener.this.roomProvider.player.playContext.getRoomId(), 1L);
          }
        });
  }
}
