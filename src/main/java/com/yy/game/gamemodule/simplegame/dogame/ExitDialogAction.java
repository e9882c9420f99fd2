/*
 * Turns a Boolean exit request into leaving the game on the outer IndieGamePlayer. invoke simply
 * forwards to handleExit. With true, a confirmation dialog is shown on the player's game window,
 * and only its OK button calls leave() and then reports a statistics event carrying gid. With
 * false, leave() is called at once with no dialog.
 */
package com.yy.game.gamemodule.simplegame.dogame;

import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback taking a Boolean: true asks for confirmation through the game window before calling leave()
 * on the outer player, false calls leave() at once.
 */
class ExitDialogAction implements Function1<Boolean, Unit> {
    final String gid;
    final IndieGamePlayer outer;

    ExitDialogAction(IndieGamePlayer outer, String gid) {
        this.outer = outer;
        this.gid = gid;
    }

    public Unit handleExit(Boolean b) {
        if (b.booleanValue()) {
            // Without a game window the request is only logged, so the player stays in the game.
            if (this.outer.gameWindow() == null) {
                MLog.error("IndieGamePlayer", "game window can not be null.");
            } else {
                this.outer.gameWindow().showDialog(ResourceUtils.getString(R.string.Z), ResourceUtils.getString(R.string.supergame), ResourceUtils.getString(R.string.shortgame), new IGameDialogCallback() {
                    public void onOk() {
                        outer.leave();
                        // The event is reported after leave(), tagged with the gid captured at
                        // construction.
                        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429").put("function_id", "runaway_click").put("gid", gid));
                    }

                    // Cancelling closes the dialog and leaves the player in the game.
                    public void onCancel() {
                    }
                });
            }
        } else {
            this.outer.leave();
        }
        return null;
    }

    @Override
    public Unit invoke(Boolean b) {
        return handleExit(b);
    }
}
