// Stand-in for the host app's game info KVO module (com.yy.hiyo.game.kvomodule): remembers the game in play and the games played.
package com.yy.hiyo.game.kvomodule;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class GameInfoModule implements com.yy.appbase.kvomodule.IKvoModule {
    private final GameInfoModuleData data = new GameInfoModuleData();
    public volatile GameInfo playingGame;
    public volatile GamePlayContext joinedContext;
    /** The emoji images games may show, as the server lists them. */
    public final java.util.List<String> gameEmojis = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final java.util.List<com.yy.appbase.data.GamePlayInfoDBBean> playInfos = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile com.yy.appbase.data.GamePlayInfoDBBean playingInfo;

    /** The games played, as the play records keep them. */
    public java.util.List<com.yy.appbase.data.GamePlayInfoDBBean> getAllPlayInfos() {
        return playInfos;
    }

    public com.yy.appbase.data.GamePlayInfoDBBean getPlayingInfo() {
        return playingInfo;
    }

    /** A game starts: it is recorded and is the one being played (null: none is). */
    public void onPlayInfo(com.yy.appbase.data.GamePlayInfoDBBean info, boolean playing) {
        playInfos.add(info);
        playingInfo = playing ? info : null;
    }
    private final java.util.Set<String> playedGames = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    public GameInfoModuleData getData() {
        return data;
    }

    public void startPlayGame(GameInfo info) {
        playingGame = info;
        playedGames.add(info.gid);
    }

    public void onGameJoinSuccess(GamePlayContext context) {
        joinedContext = context;
    }

    public boolean hasGamePlayed(String gameId) {
        return playedGames.contains(gameId);
    }

    public void stopPlayGame(GameInfo info) {
        playingGame = null;
    }
}
