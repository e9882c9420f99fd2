/*
 * Supplies the 2v2 room window with its three bars: the emoji bar, which is stored on the player,
 * the four-seat top bar, which is kept here, and the barrage panel, which comes from the player's
 * panel provider. Both bars built here are created on first request under the instance lock, so
 * repeated calls return the same controller.
 */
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
class TeamPkRoomProvider implements GameRoomProvider {
    final TeamPkGamePlayer player;
    private TopBar2v2Controller topBar;

    TeamPkRoomProvider(TeamPkGamePlayer player) {
        this.player = player;
    }

    /**
     * The panel is cached on the player rather than here, so a panel the player already holds is
     * reused; its clicks go to an EmotionClickListener bound to this provider.
     */
    synchronized ExpressBarController getEmojiPanel() {
        if (player.emojiPanel == null) {
            player.emojiPanel = new ExpressBarController(new EmotionClickListener(this), player.getEnvironment());
        }
        return player.emojiPanel;
    }

    /** Its back, menu and avatars act as the two-player top bar's do. */
    @Override
    public synchronized TopBar2v2Controller getTopBar() {
        if (topBar == null) {
            // The host forwards back and menu taps straight to the player.
            topBar = new TopBar2v2Controller(new TopBarHost() {
                @Override
                public void onTopBarBack() {
                    player.onTopBarBack();
                }

                @Override
                public void onTopBarMenu() {
                    player.onTopBarMenu();
                }

                @Override
                public void onTopBarUserClick(long uid) {
                    // A tap on the user's own avatar does nothing; any other seat's uid opens that
                    // user's profile.
                    if (uid != AccountUtil.getUid())
                        player.showUserProfile(uid);
                }
            }, player.getEnvironment());
        }
        return topBar;
    }

    @Override
    public ExpressBarController getBottomBar() {
        // Returns the same panel as getEmojiPanel, so the bottom bar and the emoji bar are one
        // instance.
        return getEmojiPanel();
    }

    @Override
    public MessageBarrageViewController getGameBar() {
        // The barrage panel belongs to the player's other provider, so both providers show the
        // same barrage view.
        return player.panelProvider.getBarragePanel();
    }
}
