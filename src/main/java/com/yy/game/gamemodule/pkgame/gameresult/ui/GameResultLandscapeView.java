package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of mode 5 (direction 2): the players and the score, in the landscape layout. */
public class GameResultLandscapeView extends GameResultPagerNew {
    public GameResultLandscapeView(Context context, GameResultPage page) {
        super(context, page, page.getPlayContext().getGameInfo(), R.layout.pkgame_result_land);
    }
}
