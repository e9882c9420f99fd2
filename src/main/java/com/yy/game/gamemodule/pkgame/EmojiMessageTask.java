package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ui.TeamGameWindow;

/**
 * Parses an emoji message received for a room and shows it at the sender's seat in the team game
 * window. The room id and sender uid are captured when the task is built.
 */
class EmojiMessageTask implements Runnable {
   final String val$json;
  final  long val$uid;
  final  String val$roomId;
  final  TeamPkGamePlayer$2 this$1;
  
  EmojiMessageTask(TeamPkGamePlayer$2 outer, String roomId, String json, long uid) {
    this.this$1 = outer;
    this.val$roomId = roomId;
    this.val$json = json;
    this.val$uid = uid;
  }
  
  @Override
  public void run() {
    // Drops messages whose room id no longer matches the current play context, so emojis from an
    // earlier room are not shown in the current one.
    if (!StringUtils.equals(this.val$roomId, this.this$1.this$0.playContext.getRoomId()))
      return; 
    // Parsing runs on the calling thread; only the view update is posted to the main thread.
    final EmojiBean bean = (EmojiBean)JsonParser.parseJsonObject(this.val$json, EmojiBean.class);
    YYTaskExecutor.postToMainThread(new Runnable() {
          @Override
          public void run() {
            if (bean == null)
              return; 
            // Each seat is checked separately, so a uid that matches no seat shows nothing.
            if (EmojiMessageTask.this.this$1.this$0.gameWindow instanceof TeamGameWindow) {
              // show the emoji at the seat of the user who sent it
              if (EmojiMessageTask.this.val$uid == EmojiMessageTask.this.this$1.this$0.teammateInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.this$1.this$0.gameWindow).showTeammateEmoji(bean); 
              if (EmojiMessageTask.this.val$uid == EmojiMessageTask.this.this$1.this$0.firstOpponentInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.this$1.this$0.gameWindow).showFirstOpponentEmoji(bean); 
              if (EmojiMessageTask.this.val$uid == EmojiMessageTask.this.this$1.this$0.secondOpponentInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.this$1.this$0.gameWindow).showSecondOpponentEmoji(bean); 
            } 
          }
        });
  }
}
