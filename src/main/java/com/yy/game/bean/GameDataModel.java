package com.yy.game.bean;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.util.List;

import ikxd.gameresult.PKWinStreakPush;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game data singleton, as far as the match retry needs it: the match beat and the match
 * listeners.
 */
public class GameDataModel {
    public static final GameDataModel instance = new GameDataModel();
    /** Play and win counts by game id. */
    public static final Map<String, GamePlayCountBean> mGamePlayedMap = new ConcurrentHashMap<>();
    /** Mode plays (win and total counts per mode) by game id. */
    public static final Map<String, ModePlayRecord> mModePlayedMap = new ConcurrentHashMap<>();

    /** Runs when the match beat times out; removed when the match stops. */
    final Runnable mBeatConsumeTimer = () -> MLog.info("GameDataModel", "match beat timeout");
    /**
     * Copy-on-write, so listeners can be added or removed while they are being told.
     */
    final List<GameMatchListener> mGameMatchListener = new CopyOnWriteArrayList<>();

    /** The last win-streak push of the player; null until one arrives. */
    volatile PKWinStreakPush winStreakData;

    /** The game server's win-streak pushes (ikxd.gameresult): the last one is kept. */
    public final com.yy.hiyo.mvp.base.AbsNotifyDispatchService<PKWinStreakPush> winStreakNotify =
            new com.yy.hiyo.mvp.base.AbsNotifyDispatchService<PKWinStreakPush>() {
                @Override
                public String serviceName() {
                    return "ikxd.gameresult";
                }

                @Override
                public boolean isValid(PKWinStreakPush notify) {
                    return notify != null && notify.win_streak_count != null;
                }
            };

    {
        // Must stay below winStreakNotify: initializers run in text order, so above it the field
        // is still null. Each push replaces the last.
        winStreakNotify.addListener(push -> winStreakData = push);
    }

    public PKWinStreakPush getWinStreakData() {
        return winStreakData;
    }

    void gameMatchCancelReq(long reason) {
        MLog.info("GameDataModel", "gameMatchCancelReq reason: %d", reason);
    }

    /** The gid of the game being matched; empty when no match runs. */
    volatile String matchGameId = "";
    /** The last match result posted by a matcher. */
    volatile com.yy.hiyo.game.base.GameModel matchedGame;

    public void setMatchGameId(String gid) {
        // postGameMatch logs whatever gid was set last, so set it before posting.
        matchGameId = gid;
    }

    public void postGameMatch(com.yy.hiyo.game.base.GameModel model) {
        // Only the latest model is kept; an earlier one is overwritten.
        matchedGame = model;
        MLog.info("GameDataModel", "postGameMatch gid: %s", matchGameId);
    }

    public void stopGameMatchBeat() {
        // Drops only the pending timeout task; the match listeners are kept.
        YYTaskExecutor.removeTask(mBeatConsumeTimer);
    }
}
