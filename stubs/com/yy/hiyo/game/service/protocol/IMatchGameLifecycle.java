// Stand-in for the host app's game protocol (com.yy.hiyo.game.service.protocol): the events of one match.
package com.yy.hiyo.game.service.protocol;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;

public interface IMatchGameLifecycle {
    void prepareGameMatch(GameInfo gameInfo, GameMatchContext matchContext);

    void onGameMatchStart(GameInfo gameInfo, GameMatchContext matchContext);

    void onMatchFinish(GameInfo gameInfo, GameMatchContext matchContext, int errCode);
}
