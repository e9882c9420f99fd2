package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of the 2v2 game (mode 7), portrait: the players and the score. */
public class GameResultModeVerticalView extends GameResultPagerNew {
    public GameResultModeVerticalView(Context context, GameResultPage page) {
        // page.getPlayContext() must not be null here, since the game info is read from it.
        super(context, page, page.getPlayContext().getGameInfo(), R.layout.pkgame_result_new);
    }
}
