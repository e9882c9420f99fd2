/*
 * Base matcher that tracks whether a match is in progress, shows the match window through the
 * window manager, and reports match start and finish to the lifecycle supplied at construction.
 * startMatching and finishMatching flip the volatile matching flag and notify that lifecycle.
 * handleMatchSuccess accepts at most one success per round, guarded by the resultReported flag.
 * Foreground and network notifications are routed to abstract handlers that subclasses implement.
 */
package com.yy.game.gamemodule.base;

import android.os.SystemClock;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationDef;
import com.yy.game.R;
import com.yy.game.bean.GameDataModel;
import com.yy.game.dogame.ReturnCodeReporter;
import com.yy.game.module.chargame.dogame.MatchGameWindow;
import com.yy.game.utils.GameStateDef;
import com.yy.game.utils.GameStatisReporter;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.callback.IMatchGameCallback;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

public abstract class AbsGameMatcher extends DefaultController {

    protected IMatchGameLifecycle lifecycle;
    public MatchGameWindow matchWindow;
    /**
     * Volatile so that isMatching sees updates made on other threads; cleared by finishMatching
     * and resetMatchState.
     */
    private volatile boolean matching = false;
    public volatile GameInfo gameInfo;

    public volatile GameMatchContext matchContext;
    public volatile GameInfo matchGameInfo;
    /**
     * Set by the first accepted success in handleMatchSuccess; later successes are rejected until
     * a subclass clears it.
     */
    protected volatile boolean resultReported = false;
    protected long matchStartTime = 0L;

    public AbsGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment);
        this.lifecycle = lifecycle;
    }

    /**
     * The window is pushed immediately; passing null only clears the reference.
     */
    public void setMatchWindow(MatchGameWindow matchWindow) {
        this.matchWindow = matchWindow;
        if (this.matchWindow != null) {
            mWindowMgr.pushWindow(matchWindow, false);
        }
    }

    /**
     * Pops the window but keeps the reference unless removeRef is true, so a later call can still
     * act on the same window.
     */
    public void closeMatchWindow(boolean removeRef) {
        if(matchWindow != null) {
            mWindowMgr.popWindow(false, matchWindow);
            if(removeRef){
                matchWindow = null;
            }
        }
    }

    public void startMatching(GameInfo gameInfo, GameMatchContext matchContext) {
        matching = true;
        if (lifecycle != null) {
            lifecycle.onGameMatchStart(gameInfo, matchContext);
        }
    }

    public void finishMatching(GameInfo gameInfo, GameMatchContext matchContext, int code) {
        matching = false;
        if (lifecycle != null) {
            lifecycle.onMatchFinish(gameInfo, matchContext, code);
        }
    }

    /**
     * Synchronized so two success notifications cannot both pass the resultReported check. Without
     * a window or info it returns false and reports nothing. An empty url, an already accepted
     * result, or a cookie that differs from the game id each reports its own code and returns
     * false. Only a result that passes every check sets resultReported, posts the match to
     * GameDataModel and reports the result.
     */
    protected synchronized boolean handleMatchSuccess(GameInfo info, GameMatchContext context, String cookie, String url) {
        if (matchWindow != null && info != null) {
            long startTime = com.yy.game.dogame.MatchStartClock.startTime;
            // Time elapsed since the shared start clock, or 0 when the clock was never set. The
            // clock is cleared before the checks below run, whatever they decide.
            long calcTime = startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0L;
            com.yy.game.dogame.MatchStartClock.startTime = 0L;
            if (StringUtils.isEmpty(url)) {
                ReturnCodeReporter.report("pkGame/kUriIKXDPkGameUserMatchNotify", calcTime, "10006");
                return false;
            }
            if (resultReported) {
                ReturnCodeReporter.report("pkGame/kUriIKXDPkGameUserMatchNotify", calcTime, "10007");
                return false;
            }
            if (!StringUtils.equal(cookie, info.getGid())) {
                ReturnCodeReporter.report("pkGame/kUriIKXDPkGameUserMatchNotify", calcTime, "10005");
                return false;
            }
            resultReported = true;
            boolean isGoldGame = context != null && (boolean) context.getExtendValue("isGoldGame", false);
            GameDataModel.instance.postGameMatch(matchContext.update2GameModel(info));
            // Duration is wall-clock milliseconds since matchStartTime, cast to int for the
            // reporter.
            long dueTime = System.currentTimeMillis() - matchStartTime;
            GameStatisReporter.reportGameResult(matchContext.update2GameModel(matchGameInfo), (int) dueTime,
                    0,
                    GameStateDef.GAME_FINISH_REASON.FINISH.value(), 1,
                    isGoldGame);
            ReturnCodeReporter.report("pkGame/kUriIKXDPkGameUserMatchNotify", calcTime, "0");
            MLog.info("AbsGameMatcher","onGameMatchSuccess");
            return true;
        }

        return false;
    }

    @Override
    public void notify(Notification notification) {
        // Foreground changes matter only while a match window is held; extObj carries the new
        // foreground state as a Boolean.
        if (notification.id == NotificationDef.N_FOREGROUND_CHANGE) {
            if(matchWindow != null) {
                if ((boolean) notification.extObj) {
                    onForegroundChanged(true);
                } else {
                    onForegroundChanged(false);
                }
            }
        }else if (notification.id == NotificationDef.N_NETWORK_STATE_CHANGE){
            // Only the loss of network is handled: a toast is shown and then the subclass handler
            // runs. Regaining the network is ignored.
            if (!NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.breakgame), 0);
                onNetworkUnavailable();
            }
        }
    }

    protected abstract void onForegroundChanged(boolean foreground);

    protected abstract void onNetworkUnavailable();

    /**
     * Clears only the matching flag; subclasses extend this to reset their own state.
     */
    public void resetMatchState() {
        matching = false;
    }

    public abstract void startMatch(final GameInfo gameInfo, GameMatchContext matchContext, IMatchGameCallback callback);

    public boolean isMatching() {
        return matching;
    }
}
