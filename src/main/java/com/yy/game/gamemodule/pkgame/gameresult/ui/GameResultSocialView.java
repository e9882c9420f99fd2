package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of mode 5 (direction 1): the players and the score, as the 1v1 page shows them. */
public class GameResultSocialView extends GameResultPagerNew {
    public GameResultSocialView(Context context, GameResultPage page) {
        super(context, page, page.getPlayContext().getGameInfo(), R.layout.pkgame_result_new);
    }
}
