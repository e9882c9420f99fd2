/*
 * Handles an emoji message received in a team game. A message whose room id differs from the
 * current play context's is dropped. Otherwise the JSON is parsed into an EmojiBean before the
 * main-thread hop, and the emoji is then shown beside the matching player's seat on the main
 * thread. Only a TeamGameWindow shows it; other window types ignore it.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ui.TeamGameWindow;

class EmojiMessageTask implements Runnable {
   final String json;
  final  long uid;
  final  String roomId;
  final  TeamPkMessageReceiver receiver;
  
  EmojiMessageTask(TeamPkMessageReceiver outer, String roomId, String json, long uid) {
    this.receiver = outer;
    this.roomId = roomId;
    this.json = json;
    this.uid = uid;
  }
  
  @Override
  public void run() {
    // A message for another room is discarded before any parsing work is done.
    if (!StringUtils.equals(this.roomId, this.receiver.player.playContext.getRoomId()))
      return; 
    // Parsing runs before the post, so the main thread only renders; a null result is dropped in
    // the posted block.
    final EmojiBean bean = (EmojiBean)JsonParser.parseJsonObject(this.json, EmojiBean.class);
    YYTaskExecutor.postToMainThread(new Runnable() {
          @Override
          public void run() {
            if (bean == null)
              return; 
            if (EmojiMessageTask.this.receiver.player.gameWindow instanceof TeamGameWindow) {
              // show the emoji at the seat of the user who sent it
              if (EmojiMessageTask.this.uid == EmojiMessageTask.this.receiver.player.teammateInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.receiver.player.gameWindow).showTeammateEmoji(bean); 
              // The three uid checks are independent, so a uid matching several seats shows the
              // emoji at each, and a uid matching none shows nothing.
              if (EmojiMessageTask.this.uid == EmojiMessageTask.this.receiver.player.firstOpponentInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.receiver.player.gameWindow).showFirstOpponentEmoji(bean); 
              if (EmojiMessageTask.this.uid == EmojiMessageTask.this.receiver.player.secondOpponentInfo.getUid())
                ((TeamGameWindow)EmojiMessageTask.this.receiver.player.gameWindow).showSecondOpponentEmoji(bean); 
            } 
          }
        });
  }
}
