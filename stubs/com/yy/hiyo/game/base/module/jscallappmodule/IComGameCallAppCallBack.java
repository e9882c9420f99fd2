// Stand-in for the host app's game base library: how a handler answers the game; a notify goes out
// under this callback's id unless the caller gives one.
package com.yy.hiyo.game.base.module.jscallappmodule;

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;

public interface IComGameCallAppCallBack {
    <T> void callGame(T res);

    <T> void notifyGameWithOutReg(T res, AppNotifyGameDefine baseGameNotify, long objectId);

    default <T> void notifyGame(T res, AppNotifyGameDefine baseGameNotify) {
        notifyGameWithOutReg(res, baseGameNotify, getId());
    }

    default <T> void notifyGameWithOutReg(T res, AppNotifyGameDefine baseGameNotify) {
        notifyGameWithOutReg(res, baseGameNotify, getId());
    }

    default long getId() {
        return 0L;
    }
}
