package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.account.AccountUtil;
import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.game.module.gameroom.ifgame.ExpressBarController;
import com.yy.game.module.gameroom.topbar.TopBar2v2Controller;
import com.yy.game.module.gameroom.topbar.TopBarHost;
import com.yy.game.module.gameroom.ui.GameRoomProvider;

/**
 * The team player's room: its emoji bar and four-seat top bar, built on first use, and the barrage
 * (TeamPkGamePlayer has no anonymous classes).
 */
class TeamPkGamePlayer$3 implements GameRoomProvider {
    final TeamPkGamePlayer this$0;
    private TopBar2v2Controller topBar;

    TeamPkGamePlayer$3(TeamPkGamePlayer player) {
        this.this$0 = player;
    }

    synchronized ExpressBarController getEmojiPanel() {
        if (this$0.emojiPanel == null) {
            this$0.emojiPanel = new ExpressBarController(new EmotionClickListener(this), this$0.getEnvironment());
        }
        return this$0.emojiPanel;
    }

    /** Its back, menu and avatars act as the two-player top bar's do. */
    @Override
    public synchronized TopBar2v2Controller getTopBar() {
        if (topBar == null) {
            topBar = new TopBar2v2Controller(new TopBarHost() {
                @Override
                public void onTopBarBack() {
                    this$0.onTopBarBack();
                }

                @Override
                public void onTopBarMenu() {
                    this$0.onTopBarMenu();
                }

                @Override
                public void onTopBarUserClick(long uid) {
                    if (uid != AccountUtil.getUid())
                        this$0.showUserProfile(uid);
                }
            }, this$0.getEnvironment());
        }
        return topBar;
    }

    @Override
    public ExpressBarController getBottomBar() {
        return getEmojiPanel();
    }

    @Override
    public MessageBarrageViewController getGameBar() {
        return this$0.panelProvider.getBarragePanel();
    }
}
