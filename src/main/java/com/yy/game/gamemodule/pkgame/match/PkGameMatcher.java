package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.GameMatcher;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameView;
import com.yy.game.module.chargame.dogame.FloatMatchLayout;
import com.yy.game.module.chargame.dogame.MatchGameWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.callback.IMatchGameCallback;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * Matches a 1v1 PK game: matching starts for the game in the match window (the floating match
 * layout) and finishes with the match server's answer (finishMatching; 0 = an opponent was found,
 * taken once, for the game matched and with its game server's url), with code 1 when the network
 * is lost, or 2 when the user cancels.
 */
public class PkGameMatcher extends GameMatcher implements MatchGameCallback {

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
        resultReported = false;
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        setMatchWindow(new MatchGameWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, gameInfo));
        matchWindow.showGameView(gameInfo);
        matchWindow.startMatching();
        startMatching(gameInfo, matchContext);
    }

    @Override
    public void finishMatching(GameInfo gameInfo, GameMatchContext matchContext, int code) {
        if (code == 0 && !handleMatchSuccess(gameInfo, matchContext, gameInfo == null ? null : gameInfo.getGid(),
                matchContext == null ? null : matchContext.getUrl())) {
            return;
        }
        NotificationCenter.getGlobalInstance().unregister(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        closeMatchWindow(true);
        super.finishMatching(gameInfo, matchContext, code);
    }

    @Override
    protected void onForegroundChanged(boolean foreground) {
    }

    @Override
    protected void onNetworkUnavailable() {
        finishMatching(matchGameInfo, matchContext, 1);
    }

    // As the match window's callbacks: the floating match layout, with no intro.

    @Override
    public MatchGameView createGameView(GameInfo gameInfo) {
        return new FloatMatchLayout(mContext, this, isLongIntro());
    }

    @Override
    public void onCancel(int mode) {
        finishMatching(matchGameInfo, matchContext, 2);
    }

    @Override public boolean isLongIntro() { return false; }
    @Override public void onChoose(boolean confirmed) { }
    @Override public void onIntroStart() { }
    @Override public void onIntroFinished() { }
    @Override public String getMatchText(int mode) { return ""; }
    @Override public boolean isIntroEnabled() { return false; }
    @Override public boolean isReady() { return true; }
}
