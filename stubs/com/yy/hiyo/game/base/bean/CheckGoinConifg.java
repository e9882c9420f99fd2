// Stand-in for the host app's coin check request (com.yy.hiyo.game.base.bean): the users whose
// coins are checked for a game, the callback that hears the answer, and the answer's status
// (1 enough, 2 not enough).
package com.yy.hiyo.game.base.bean;

import com.yy.appbase.callback.ICommonCallback;

import java.util.List;

public class CheckGoinConifg {
    public final ICommonCallback<CheckGoinConifg> callback;
    public final GameInfo gameInfo;
    public final List<Long> uids;
    public int status;

    public CheckGoinConifg(ICommonCallback<CheckGoinConifg> callback, GameInfo gameInfo, List<Long> uids) {
        this.callback = callback;
        this.gameInfo = gameInfo;
        this.uids = uids;
    }
}
