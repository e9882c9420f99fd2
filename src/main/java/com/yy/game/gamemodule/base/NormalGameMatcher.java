/*
 * Concrete matcher for a normal match that subscribes to foreground and network notifications only
 * while matching, and resets its per-match state when matching finishes. startMatch records the
 * context and game and stores the game id in GameDataModel. It then either ends the match with
 * code 1 for a null game or hands over to onMatchReady, which is empty here. When the window is
 * shown it reports a show event; when hidden it stops the match beat and the window's matching;
 * when detached it drops the window reference.
 */
package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.GameDataModel;
import com.yy.game.gamemodule.throwgame;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.callback.IMatchGameCallback;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class NormalGameMatcher extends GameMatcher {

    public NormalGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    /**
     * Besides the matching flag, clears the success guard and the start time and blanks the match
     * game id, so the next round starts fresh.
     */
    @Override
    public void resetMatchState() {
        super.resetMatchState();
        resultReported = false;
        matchStartTime = 0l;
        GameDataModel.instance.setMatchGameId("");
    }

    @Override
    public void onWindowShown(AbstractWindow window) {
        super.onWindowShown(window);
        // The statistics event is built and sent on the task executor, using the game stored by
        // startMatch.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HiidoEvent event = HiidoEvent.obtain()
                        .eventId("20023775")
                        .put("function_id","show")
                        .put("gid",matchGameInfo.getGid());
                throwgame.ifgame("NormalGameMatcher", JsonParser.toJson(event));
                HiidoStatis.reportEvent(event);
            }
        });
    }

    @Override
    public void onWindowHidden(AbstractWindow window) {
        super.onWindowHidden(window);
        GameDataModel.instance.stopGameMatchBeat();
        if (matchWindow != null) {
            matchWindow.stopMatching();
        }
    }

    @Override
    public void startMatching(GameInfo gameInfo, GameMatchContext matchContext) {
        // Registering before super.startMatching means the notifications are already active when
        // the lifecycle hears of the start.
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this);
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        super.startMatching(gameInfo, matchContext);
    }

    @Override
    public void finishMatching(GameInfo gameInfo, GameMatchContext matchContext, int code) {
        // Unregisters first and then resets state, so the lifecycle hears of the finish only after
        // the matcher is idle.
        NotificationCenter.getGlobalInstance().unregister(NotificationDef.N_FOREGROUND_CHANGE, this);
        NotificationCenter.getGlobalInstance().unregister(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        resetMatchState();
        super.finishMatching(gameInfo, matchContext, code);
    }

    @Override
    public void onForegroundChanged(boolean foreground) {

    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        // Ends the window's match and drops the reference, so later closeMatchWindow calls do
        // nothing.
        if (matchWindow != null) {
            matchWindow.finishMatch();
            matchWindow = null;
        }
    }

    public void hideMatchWindow(GameInfo gameInfo, GameMatchContext matchContext) {
        closeMatchWindow(true);
    }

    @Override
    public void startMatch(GameInfo gameInfo, GameMatchContext matchContext, IMatchGameCallback callback) {
        throwgame.dogame("matchGame", "%s 进入匹配页，gameInfo = %s,context=%s", "[游戏匹配]", gameInfo, matchContext);
        // The context and game are stored even when the game is null, but the match game id is set
        // only for a non-null game.
        this.matchContext = matchContext;
        this.matchGameInfo = gameInfo;
        if (gameInfo != null) {
            GameDataModel.instance.setMatchGameId(gameInfo.getGid());
        }
        if (!validateGameInfo(gameInfo, matchContext)) {
            return;
        }
        onMatchReady(gameInfo, matchContext);
    }

    public boolean validateGameInfo(GameInfo gameInfo, GameMatchContext matchContext) {
        if (gameInfo == null) {
            throwgame.dogame("matchGame", "%s 进入匹配页，传入的gameInfo为空", "[游戏匹配]");
            // Code 1 marks the missing game; finishMatching also unregisters the notifications and
            // resets state.
            finishMatching(gameInfo, matchContext, 1);
            return false;
        }
        return true;
    }

    public void onMatchReady(GameInfo gameInfo, GameMatchContext matchContext){};
}
