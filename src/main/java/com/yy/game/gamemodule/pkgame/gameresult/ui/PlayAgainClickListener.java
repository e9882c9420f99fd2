/*
 * Click handler for the play-again button. It logs a click event when owner.isPlayAgainPop is set,
 * then asks the owner's resultAction to play again, possibly deferred until preloading finishes.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class PlayAgainClickListener implements View.OnClickListener {

    final GameResultLandPager owner;

    PlayAgainClickListener(GameResultLandPager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isPlayAgainPop) {
            HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                    .eventId("20023779")
                    .put("function_id", "play_again_pop_click")
            );
        }

        // When tryWaitForPreLoading returns true, onPlayAgain is left to the passed Runnable. Only
        // a false result makes this method call it directly, so one click triggers it at most once
        // from here.
        boolean ret = owner.tryWaitForPreLoading(new Runnable() {
            @Override
            public void run() {
                owner.resultAction.onPlayAgain();
            }
        });
        if (ret) {
            return;
        }

        owner.resultAction.onPlayAgain();
    }
}
