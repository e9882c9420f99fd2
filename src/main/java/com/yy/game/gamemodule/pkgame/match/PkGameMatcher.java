package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.gamemodule.base.GameMatcher;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.callback.IMatchGameCallback;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * Matches a 1v1 PK game: matching starts for the game and finishes with the match server's answer
 * (finishMatching; 0 = an opponent was found), or with code 1 when the network is lost.
 */
public class PkGameMatcher extends GameMatcher {

    public PkGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public void startMatch(GameInfo gameInfo, GameMatchContext matchContext, IMatchGameCallback callback) {
        this.matchContext = matchContext;
        this.matchGameInfo = gameInfo;
        if (gameInfo == null) {
            finishMatching(null, matchContext, 1);
            return;
        }
        matchStartTime = System.currentTimeMillis();
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        startMatching(gameInfo, matchContext);
    }

    @Override
    public void finishMatching(GameInfo gameInfo, GameMatchContext matchContext, int code) {
        NotificationCenter.getGlobalInstance().unregister(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        super.finishMatching(gameInfo, matchContext, code);
    }

    @Override
    protected void onForegroundChanged(boolean foreground) {
    }

    @Override
    protected void onNetworkUnavailable() {
        finishMatching(matchGameInfo, matchContext, 1);
    }
}
