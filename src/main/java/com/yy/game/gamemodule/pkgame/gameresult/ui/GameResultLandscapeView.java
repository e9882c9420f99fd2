package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of mode 5 (direction 1). */
public class GameResultLandscapeView extends BaseResultPager {
    final GameResultPage page;

    public GameResultLandscapeView(Context context, GameResultPage page) {
        super(context);
        this.page = page;
    }
}
