package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of the 2v2 game (mode 7), portrait. */
public class GameResultModeVerticalView extends BaseResultPager {
    final GameResultPage page;

    public GameResultModeVerticalView(Context context, GameResultPage page) {
        super(context);
        this.page = page;
    }
}
