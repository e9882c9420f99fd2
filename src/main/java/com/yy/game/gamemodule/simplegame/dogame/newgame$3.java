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
 * Callback taking a Boolean: true asks for confirmation through the game window before calling j()
 * on the outer player, false calls j() at once.
 */
class newgame$3 implements Function1<Boolean, Unit> {
    final String gid;
    final newgame outer;

    newgame$3(newgame newgame, String str) {
        this.outer = newgame;
        this.gid = str;
    }

    public Unit dogame(Boolean b) {
        if (b.booleanValue()) {
            if (this.outer.nativegame() == null) {
                MLog.error("IndieGamePlayer", "game window can not be null.", new Object[0]);
            } else {
                // The confirmation dialog only acts on OK; cancel leaves the game running and
                // reports nothing.
                this.outer.nativegame().showDialog(ResourceUtils.getString(R.string.Z), ResourceUtils.getString(R.string.supergame), ResourceUtils.getString(R.string.shortgame), new IGameDialogCallback() {
                    public void onOk() {
                        outer.j();
                        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429").put("function_id", "runaway_click").put("gid", gid));
                    }

                    public void onCancel() {
                    }
                });
            }
        } else {
            this.outer.j();
        }
        // Unit callers get null back, as the value carries no meaning here.
        return null;
    }

    @Override
    public Unit invoke(Boolean b) {
        return dogame(b);
    }
}
