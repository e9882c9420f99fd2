// Stand-in for the host app's game invite service (com.yy.hiyo.game.service): keeps the invite
// listeners and the invites sent (an invite message is kept as sent); the voice-channel side is the
// host's, so there is never a channel left for a team to bring the user back to. The PK server is
// not rebuilt: a PK invite is answered as sent, with a new pk id, and the invitee's answer is what
// the server pushes (answerPkInvite). An invite that is not answered within TIMEOUT_MS is told to
// the timeout listeners.
package com.yy.hiyo.game.service;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.NotificationCenter;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameInviteData;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;
import com.yy.hiyo.game.service.callback.IIMGameInviteListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameInviteServiceStandIn implements IGameInviteService {
    public final List<IGameInviteTimeoutListener> timeoutListeners = new CopyOnWriteArrayList<>();
    public final List<IIMGameInviteListener.IGameInviteInvalidListener> invalidListeners = new CopyOnWriteArrayList<>();

    /** The invites sent, one line each. */
    public final List<String> invites = new CopyOnWriteArrayList<>();
    public static final long TIMEOUT_MS = 30_000L;
    private final java.util.Map<String, GameInviteData> pending = new java.util.concurrent.ConcurrentHashMap<>();

    public GameInviteServiceStandIn() {
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_REJECT_INVITE, notification -> {
            if (notification.extObj instanceof IMPKAcceptResBean) {
                pending.remove(String.valueOf(((IMPKAcceptResBean) notification.extObj).getPkId()));
            }
        });
    }

    @Override
    public void addGameInvite(com.yy.hiyo.game.base.bean.GameInfo gameInfo, long fromUid, long toUid, String pkId, int type,
                              long time, int state, boolean goldGame) {
        invites.add(gameInfo.gid + " " + fromUid + "->" + toUid + " pk=" + pkId + " type=" + type + " time=" + time
                + " state=" + state + " gold=" + goldGame);
        GameInviteData data = new GameInviteData();
        data.mGameInfo = gameInfo;
        pending.put(String.valueOf(pkId), data);
        YYTaskExecutor.postToMainThread(() -> {
            if (pending.remove(String.valueOf(pkId), data)) {
                for (IGameInviteTimeoutListener listener : timeoutListeners) {
                    listener.onGameInviteTimeout(data);
                }
            }
        }, TIMEOUT_MS);
    }

    /** The PK invites sent and not answered yet, by pk id. */
    private final Map<String, IIMPKGameListener> pkInvites = new ConcurrentHashMap<>();
    private final Map<String, String> pkGames = new ConcurrentHashMap<>();

    @Override
    public void sendPkInvite(com.yy.hiyo.game.base.bean.GameInfo gameInfo, long toUid, boolean goldGame, IIMPKGameListener listener) {
        IMGameResBean res = new IMGameResBean();
        res.pkId = "pk-" + System.nanoTime();
        res.gameId = gameInfo.gid;
        res.targetUid = toUid;
        res.goldGame = goldGame;
        pkInvites.put(res.pkId, listener);
        pkGames.put(res.pkId, res.gameId);
        YYTaskExecutor.postToMainThread(() -> listener.onPkGameImPkRes(res));
    }

    /** The PK server's notice that the invitee answered: an accepted game is played in roomId. */
    public void answerPkInvite(String pkId, boolean accept, String roomId) {
        pending.remove(pkId);
        IIMPKGameListener listener = pkInvites.remove(pkId);
        if (listener == null) {
            return;
        }
        IMGamePkAcceptNotifyBean notify = new IMGamePkAcceptNotifyBean();
        notify.pkId = pkId;
        notify.gameId = pkGames.remove(pkId);
        notify.accept = accept;
        notify.resource.roomid = roomId;
        listener.onPKGameAccptNotify(notify);
    }

    /** The pk ids of the invites waiting for an answer. */
    public java.util.Set<String> getPkInvites() {
        return pkInvites.keySet();
    }

    @Override
    public IGameInviteToChannelService getGameInviteToChannelService() {
        return teamId -> MLog.info("GameInviteService", "no channel to recover for team %s", teamId);
    }

    @Override
    public void registerGameInviteTimeoutListener(IGameInviteTimeoutListener listener) {
        timeoutListeners.add(listener);
    }

    @Override
    public IMsgInviteService getMsgInviteService() {
        return gameMsg -> invites.add("message " + gameMsg.getGameId() + " ->" + gameMsg.getToUserId());
    }

    @Override
    public void registerGameInviteInvalidListener(IIMGameInviteListener.IGameInviteInvalidListener listener) {
        invalidListeners.add(listener);
    }

    @Override
    public void unRegisterGameInviteInvalidListener(IIMGameInviteListener.IGameInviteInvalidListener listener) {
        invalidListeners.remove(listener);
    }
}
