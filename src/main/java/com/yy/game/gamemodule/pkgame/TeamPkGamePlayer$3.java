package com.yy.game.gamemodule.pkgame;

import com.yy.game.module.gameroom.ifgame.ExpressBarController;

/** The team player's emoji bar, built on first use (TeamPkGamePlayer has no anonymous classes). */
class TeamPkGamePlayer$3 {
    final TeamPkGamePlayer this$0;

    TeamPkGamePlayer$3(TeamPkGamePlayer player) {
        this.this$0 = player;
    }

    synchronized ExpressBarController getEmojiPanel() {
        if (this$0.emojiPanel == null) {
            this$0.emojiPanel = new ExpressBarController(new EmotionClickListener(this), this$0.getEnvironment());
        }
        return this$0.emojiPanel;
    }
}
