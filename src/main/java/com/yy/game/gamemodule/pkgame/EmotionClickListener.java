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

/**
 * Sends the user's own emoji in the team game to the whole room, not to a single opponent.
 */
class EmotionClickListener implements EmotionSendListener {
    final TeamPkGamePlayer$3 this$1;
  
   EmotionClickListener(TeamPkGamePlayer$3 outer) {
    this.this$1 = outer;
  }
  
  @Override
  public void onSendEmotionClick(final EmojiBean bean) {
    if (bean == null)
      return; 
    // The statistics report needs the opponent and game info, and is skipped when either is
    // missing.
    if (this.this$1.this$0.playContext.getOtherUserInfo() != null && this.this$1.this$0.playContext.getGameInfo() != null) {
      HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "emoji")
          .put("emoji_id", String.valueOf(bean.getId()))
          .put("act_uid", String.valueOf(this.this$1.this$0.playContext.getOtherUserInfo().uid))
          .put("roomid", this.this$1.this$0.playContext.getRoomId())
          .put("gid", this.this$1.this$0.playContext.getGameInfo().getGid()));
    } 
    // The emoji is shown locally before it is sent, and only when the window is a team game
    // window.
    if (this.this$1.this$0.gameWindow instanceof TeamGameWindow)
      ((TeamGameWindow)this.this$1.this$0.gameWindow).showMyEmoji(bean); 
    YYTaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            // The honor task is reported only for the first emoji sent by this player.
            if (!EmotionClickListener.this.this$1.this$0.hasSentEmoji)
              ((IHonorService)EmotionClickListener.this.this$1.this$0.getServiceManager().getService(IHonorService.class)).reportSendEmojHonorTask(); 
            EmotionClickListener.this.this$1.this$0.hasSentEmoji = true;
            ((IGameMessageService)EmotionClickListener.this.this$1.this$0.getServiceManager().getService(IGameMessageService.class)).sendMsgReqBroadcast(JsonParser.toJson(bean), EmotionClickListener.this.this$1.this$0.playContext.getRoomId(), 1L);
          }
        });
  }
}
