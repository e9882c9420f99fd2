// Stand-in for the host app's game lifecycle (com.yy.hiyo.game.service.protocol): hooks a game
// center calls as a game loads and exits; each does nothing unless overridden.
package com.yy.hiyo.game.service.protocol;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public abstract class GameLifeWrapper implements IGameLifecycle {
    public void onJoinGame(GamePlayContext context) {}

    public void onPreloadGame(GamePlayContext context) {}

    public void onLoadGameFinish(GamePlayContext context, int errCode, DefaultWindow window) {}

    public void onGameReady(GamePlayContext context) {}

    public void onPlayGameStart(GamePlayContext context) {}

    public void onPlayGameFinish(GamePlayContext context, int errCode) {}

    public void onPreGameExit(GamePlayContext context) {}

    public void onGameExited(GamePlayContext context, int errCode) {}

    public void onGameViewAttach(GamePlayContext context) {}

    public void onGameViewInit(GamePlayContext context) {}

    public void onGameViewDetach(GamePlayContext context) {}

    public void onGameViewShow(GamePlayContext context) {}

    public void onGameViewHide(GamePlayContext context) {}
}
