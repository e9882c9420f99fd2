/*
 * Handles the answer to the exit prompt of an open game. A false answer exits at once with type
 * 1002 and code 2. A true answer shows a three-string dialog on the native view whose OK button
 * exits the same way and whose cancel does nothing. If the native view is null, it only logs.
 */
package com.yy.game.gamemodule.intgame;

import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ExitConfirmCallback implements Function1<Boolean, Unit> {
    final OpenGame openGame;

    ExitConfirmCallback(OpenGame openGame) {
        this.openGame = openGame;
    }

    @Override
    public Unit invoke(Boolean confirm) {
        // confirm is a boxed Boolean and is unboxed here.
        if (confirm) {
            if (openGame.nativegame() == null) {
                MLog.error("OpenGamePlayer", "game gameViewComponent null ,return !!!");
            } else {
                // The dialog texts come from three string resources; the exit itself waits for
                // onOk.
                openGame.nativegame().dogame(
                        ResourceUtils.getString(R.string.Z),
                        ResourceUtils.getString(R.string.supergame),
                        ResourceUtils.getString(R.string.shortgame), new IGameDialogCallback() {
                            @Override
                            public void onOk() {
                                openGame.dogame(1002, 2);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                return null;
            }
        } else {
            // A false answer skips the dialog and exits at once.
            openGame.dogame(1002, 2);
        }

        return null;
    }
}
