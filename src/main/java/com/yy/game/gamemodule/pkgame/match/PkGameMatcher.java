package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.NormalGameMatcher;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameView;
import com.yy.game.module.chargame.dogame.FloatMatchLayout;
import com.yy.game.module.chargame.dogame.MatchGameWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * Matches a 1v1 PK game: matching starts for the game in the match window (the floating match
 * layout) and finishes with the match server's answer (finishMatching; 0 = an opponent was found,
 * taken once, for the game matched and with its game server's url), with code 1 when the network
 * is lost, or 2 when the user cancels.
 */
public class PkGameMatcher extends NormalGameMatcher implements MatchGameCallback {

    public PkGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    /** The game is valid (NormalGameMatcher.startMatch): the match window shows and matching starts. */
    @Override
    public void onMatchReady(GameInfo gameInfo, GameMatchContext matchContext) {
        // The start time is taken before the window is built, so the match time includes building
        // the window.
        matchStartTime = System.currentTimeMillis();
        // The window must be set before matching starts, because finishing closes it.
        setMatchWindow(new MatchGameWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, gameInfo));
        matchWindow.showGameView(gameInfo);
        matchWindow.startMatching();
        startMatching(gameInfo, matchContext);
    }

    @Override
    public void finishMatching(GameInfo gameInfo, GameMatchContext matchContext, int code) {
        // When code 0 is not taken by handleMatchSuccess, the method returns early. The window
        // stays open and super.finishMatching is not called. A null game info or context passes a
        // null gid or url.
        if (code == 0 && !handleMatchSuccess(gameInfo, matchContext, gameInfo == null ? null : gameInfo.getGid(),
                matchContext == null ? null : matchContext.getUrl())) {
            return;
        }
        // For every other outcome, the window closes before the parent finishes the match.
        closeMatchWindow(true);
        super.finishMatching(gameInfo, matchContext, code);
    }

    @Override
    public void onNetworkUnavailable() {
        // Code 1 uses the game info and context the matcher keeps, not new ones.
        finishMatching(matchGameInfo, matchContext, 1);
    }

    // As the match window's callbacks: the floating match layout, with no intro.

    @Override
    public MatchGameView createGameView(GameInfo gameInfo) {
        // isLongIntro is always false, so the layout never gets the long intro.
        return new FloatMatchLayout(mContext, this, isLongIntro());
    }

    @Override
    public void onCancel(int mode) {
        // The cancel mode is ignored; every cancel finishes with code 2.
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
