// Stand-in for the host app's game info service (the game-list server is not rebuilt): keeps the
// games it is given, by game id, and tells its listeners when one is added.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps games in a concurrent map by gid, where a game added under an existing gid replaces it;
 * each add sends every listener a fresh copy of all games with that game's source, and a listener
 * registered with notifyNow gets one at once, marked HOME.
 */
public class GameInfoServiceStandIn implements IGameInfoService {
    private final Map<String, GameInfo> games = new ConcurrentHashMap<>();
    private final List<OnGameInfoChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addGameInfo(GameInfo info) {
        games.put(info.getGid(), info);
        for (OnGameInfoChangedListener listener : listeners) {
            listener.onGameInfoChanged(info.source, new ArrayList<>(games.values()));
        }
    }

    @Override
    public void addGameInfoListener(OnGameInfoChangedListener listener, boolean notifyNow) {
        listeners.add(listener);
        if (notifyNow) {
            listener.onGameInfoChanged(GameInfoSource.HOME, new ArrayList<>(games.values()));
        }
    }

    @Override
    public GameInfo getGameInfoByGid(String gid) {
        return gid == null ? null : games.get(gid);
    }

    @Override
    public void updateSameScreenGameInfo(List<GameInfo> infos) {
        for (GameInfo info : infos) {
            addGameInfo(info);
        }
    }

    private volatile String algorithmToken = "";

    @Override
    public String getAlgorithmTokenUrlencode() {
        try {
            return java.net.URLEncoder.encode(algorithmToken, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return algorithmToken;
        }
    }
}
