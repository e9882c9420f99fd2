package com.yy.game.module.gameroom.ui;

import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.game.module.gameroom.ifgame.ExpressBarController;
import com.yy.game.module.gameroom.topbar.TopBarController;

/** Hands a game window the panels of the game in play: emoji bar, top bar, barrage (the room's bars). */
public interface IGamePanelProvider extends GameRoomProvider {
    ExpressBarController getEmojiPanel();

    TopBarController getTopBar();

    MessageBarrageViewController getBarragePanel();

    /**
     * The bottom bar is the emoji panel and the game bar is the barrage panel, unless an
     * implementer overrides these defaults.
     */
    default ExpressBarController getBottomBar() {
        return getEmojiPanel();
    }

    default MessageBarrageViewController getGameBar() {
        return getBarragePanel();
    }
}
