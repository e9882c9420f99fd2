/*
 * Click handler that ends in outer.uiCallback.onExit(): it calls it directly when interceptClose
 * returns false, or leaves it to the Runnable it handed to interceptClose when that returns true.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GameResult2V2Page outer;

    ExitClickListener(GameResult2V2Page camerapreviewprocess) {
        outer = camerapreviewprocess;
    }

    @Override
    public void onClick(View v) {
        // when the close is intercepted, the runnable finishes the exit later
        if (outer.interceptClose(new Runnable() {

            @Override
            public void run() {
                outer.uiCallback.onExit();
            }
        })) return;
        outer.uiCallback.onExit();
    }
}
