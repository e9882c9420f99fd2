// Stand-in for the host app's game info module (com.yy.hiyo.game.kvomodule): the play records and
// the game being played, filled by the game flow.
package com.yy.hiyo.game.kvomodule;

import com.yy.appbase.data.GamePlayInfoDBBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameInfoModule {
    private final List<GamePlayInfoDBBean> playInfos = new CopyOnWriteArrayList<>();
    private volatile GamePlayInfoDBBean playingInfo;

    public List<GamePlayInfoDBBean> getAllPlayInfos() {
        return playInfos;
    }

    public GamePlayInfoDBBean getPlayingInfo() {
        return playingInfo;
    }

    /** A game starts: it is recorded and is the one being played. */
    public void onGameStart(GamePlayInfoDBBean info) {
        playInfos.add(info);
        playingInfo = info;
    }

    public void onGameExit() {
        playingInfo = null;
    }
}
