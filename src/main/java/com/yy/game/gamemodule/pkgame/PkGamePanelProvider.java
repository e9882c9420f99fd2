package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.game.module.gameroom.ifgame.ExpressBarController;
import com.yy.game.module.gameroom.topbar.TopBarController;
import com.yy.game.module.gameroom.topbar.TopBarHost;
import com.yy.game.module.gameroom.ui.IGamePanelProvider;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Builds the top bar, emoji panel and barrage panel of a PK game on demand and stores them on the
 * player. The methods are synchronized, so two callers can't create duplicate panels.
 */
class PkGamePanelProvider implements IGamePanelProvider {
   final PkGamePlayer this$0;
  
  PkGamePanelProvider(PkGamePlayer player) {
    this.this$0 = player;
  }
  
  public synchronized TopBarController obtainTopBar() {
    if (this.this$0.topBar == null) {
      this.this$0.topBar = new TopBarController(new TopBarHost() {
            @Override
            public void onTopBarBack() {
              PkGamePanelProvider.this.this$0.onTopBarBack();
            }
            
            @Override
            public void onTopBarMenu() {
              PkGamePanelProvider.this.this$0.onTopBarMenu();
            }
            
            @Override
            public void onTopBarUserClick(long uid) {
              // clicks on the own avatar are ignored
              if (uid != AccountUtil.getUid())
                PkGamePanelProvider.this.this$0.showUserProfile(uid);
            }
          }, this.this$0.getEnvironment());
    }
    return this.this$0.topBar;
  }
  
  @Override
  public synchronized ExpressBarController getEmojiPanel() {
    if (this.this$0.emojiPanel == null) {
      // Sending an emoji does four things: it reports the event, shows the emoji locally, reports
      // the honor task once, and sends the emoji to the opponent.
      this.this$0.emojiPanel = new ExpressBarController(bean -> {
            if (bean == null)
              return;
            // The statistics event is skipped when the opponent info or the game info is missing,
            // but the emoji is still shown, and sent whenever the opponent info is known.
            if (this.this$0.playContext.getOtherUserInfo() != null && this.this$0.playContext.getGameInfo() != null)
              HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "emoji")
                  .put("emoji_id", String.valueOf(bean.getId()))
                  .put("act_uid", String.valueOf(this.this$0.playContext.getOtherUserInfo().uid))
                  .put("roomid", this.this$0.playContext.getRoomId())
                  .put("gid", this.this$0.playContext.getGameInfo().getGid()));
            if (this.this$0.gameWindow != null)
              this.this$0.gameWindow.showSendEmoji(bean);
            // Service calls run off the main thread. hasSentEmoji limits the honor report to the
            // first emoji sent by this player.
            YYTaskExecutor.execute(() -> {
                  if (!this.this$0.hasSentEmoji)
                    ((IHonorService)this.this$0.getServiceManager().getService(IHonorService.class)).reportSendEmojHonorTask();
                  this.this$0.hasSentEmoji = true;
                  UserInfoKS otherUserInfo = this.this$0.playContext.getOtherUserInfo();
                  if (otherUserInfo != null)
                    ((IGameMessageService)this.this$0.getServiceManager().getService(IGameMessageService.class))
                        .sendMsgReqUnio(JsonParser.toJson(bean), otherUserInfo.getUid(), 1L);
                });
          }, this.this$0.getEnvironment());
    }
    return this.this$0.emojiPanel;
  }
  
  @Override
  public TopBarController getTopBar() {
    // Same instance as obtainTopBar, which is created lazily on first use.
    return obtainTopBar();
  }
  
  @Override
  public synchronized MessageBarrageViewController getBarragePanel() {
    if (this.this$0.barragePanel == null) {
      this.this$0.barragePanel = new MessageBarrageViewController(text -> {
            if (TextUtils.isEmpty(text))
              return;
            // A barrage is sent only when both the user's own info and the opponent's info are
            // available. Otherwise the text is dropped without notice.
            UserInfoBean userInfo = ((IUserInfoService)this.this$0.getServiceManager().getService(IUserInfoService.class)).getUserInfo(AccountUtil.getUid(), null);
            UserInfoKS otherUserInfo = this.this$0.playContext.getOtherUserInfo();
            if (userInfo != null && otherUserInfo != null)
              ((IGameMessageService)this.this$0.getServiceManager().getService(IGameMessageService.class))
                  .sendMsgReq(otherUserInfo.getUid(), userInfo, text);
          }, this.this$0.getEnvironment());
    }
    return this.this$0.barragePanel;
  }
}
