// Stand-in for the host app's game center and game list (no game runtime): keeps the games it is
// given, the game being played and its context; joining makes a game current, leaving clears it.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameCenterStandIn implements IGameCenterService, IGameInfoService {
    private final Map<String, GameInfo> games = new ConcurrentHashMap<>();
    private GameInfo current;
    private GamePlayContext currentContext;

    public void addGameInfo(GameInfo info) {
        games.put(info.getGid(), info);
    }

    @Override
    public GameInfo getGameInfoByGid(String gid) {
        return gid == null ? null : games.get(gid);
    }

    public GameInfo getCurPlayingGame() {
        return current;
    }

    @Override
    public GamePlayContext getCurPlayingGameContext() {
        return currentContext;
    }

    @Override
    public void joinGame(GameInfo gameInfo, GamePlayContext context) {
        current = gameInfo;
        currentContext = context;
    }

    @Override
    public void leaveCurrentGame(ILeaveGameCallback callback) {
        GameInfo left = current;
        GamePlayContext leftContext = currentContext;
        current = null;
        currentContext = null;
        callback.onGameLeaved(left, leftContext);
    }
}
