// Stand-in for the host app's game info KVO module (com.yy.hiyo.game.kvomodule): remembers the game in play.
package com.yy.hiyo.game.kvomodule;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class GameInfoModule {
    public volatile GameInfo playingGame;
    public volatile GamePlayContext joinedContext;

    public void startPlayGame(GameInfo info) {
        playingGame = info;
    }

    public void onGameJoinSuccess(GamePlayContext context) {
        joinedContext = context;
    }

    public void stopPlayGame(GameInfo info) {
        playingGame = null;
    }
}
