/*
 * Lazily builds the top bar, emoji panel and barrage panel for a 1v1 pk game, and stores each on
 * the player so that later calls return the same controller. Top bar actions forward to the
 * player. A picked emoji is reported, shown locally and sent to the opponent's uid. Typed barrage
 * text is sent to the opponent together with the current user's info. Each build-once check is
 * synchronized on this provider instance.
 */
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

class PkGamePanelProvider implements IGamePanelProvider {
   final PkGamePlayer player;
  
  PkGamePanelProvider(PkGamePlayer player) {
    this.player = player;
  }
  
  /**
   * Builds the top bar on first use. Its host forwards back, menu and user clicks to the player.
   */
  public synchronized TopBarController obtainTopBar() {
    if (this.player.topBar == null) {
      this.player.topBar = new TopBarController(new TopBarHost() {
            @Override
            public void onTopBarBack() {
              PkGamePanelProvider.this.player.onTopBarBack();
            }
            
            @Override
            public void onTopBarMenu() {
              PkGamePanelProvider.this.player.onTopBarMenu();
            }
            
            @Override
            public void onTopBarUserClick(long uid) {
              // clicks on the own avatar are ignored
              if (uid != AccountUtil.getUid())
                PkGamePanelProvider.this.player.showUserProfile(uid);
            }
          }, this.player.getEnvironment());
    }
    return this.player.topBar;
  }
  
  @Override
  public synchronized ExpressBarController getEmojiPanel() {
    if (this.player.emojiPanel == null) {
      this.player.emojiPanel = new ExpressBarController(bean -> {
            if (bean == null)
              return;
            // The statistics event is skipped when the opponent info or the game info is missing,
            // but the emoji is still shown, and sent whenever the opponent info is known.
            if (this.player.playContext.getOtherUserInfo() != null && this.player.playContext.getGameInfo() != null)
              HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "emoji")
                  .put("emoji_id", String.valueOf(bean.getId()))
                  .put("act_uid", String.valueOf(this.player.playContext.getOtherUserInfo().uid))
                  .put("roomid", this.player.playContext.getRoomId())
                  .put("gid", this.player.playContext.getGameInfo().getGid()));
            if (this.player.gameWindow != null)
              this.player.gameWindow.showSendEmoji(bean);
            // Honor reporting and sending run on a background executor, and hasSentEmoji limits
            // the honor report to taps made before the flag is set.
            YYTaskExecutor.execute(() -> {
                  if (!this.player.hasSentEmoji)
                    this.player.getServiceManager().getService(IHonorService.class).reportSendEmojHonorTask();
                  this.player.hasSentEmoji = true;
                  // Opponent info is read again inside the background task, not captured when the
                  // emoji was picked.
                  UserInfoKS otherUserInfo = this.player.playContext.getOtherUserInfo();
                  if (otherUserInfo != null)
                    this.player.getServiceManager().getService(IGameMessageService.class)
                        .sendMsgReqUnio(JsonParser.toJson(bean), otherUserInfo.getUid(), 1L);
                });
          }, this.player.getEnvironment());
    }
    return this.player.emojiPanel;
  }
  
  @Override
  public TopBarController getTopBar() {
    return obtainTopBar();
  }
  
  @Override
  public synchronized MessageBarrageViewController getBarragePanel() {
    if (this.player.barragePanel == null) {
      this.player.barragePanel = new MessageBarrageViewController(text -> {
            // Empty or null text is dropped before any lookup.
            if (TextUtils.isEmpty(text))
              return;
            // The second argument is null; if the call returns null, no barrage is sent.
            UserInfoBean userInfo = this.player.getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), null);
            UserInfoKS otherUserInfo = this.player.playContext.getOtherUserInfo();
            // The barrage needs both the sender's info and the opponent's uid, and it goes to that
            // single opponent.
            if (userInfo != null && otherUserInfo != null)
              this.player.getServiceManager().getService(IGameMessageService.class)
                  .sendMsgReq(otherUserInfo.getUid(), userInfo, text);
          }, this.player.getEnvironment());
    }
    return this.player.barragePanel;
  }
}
