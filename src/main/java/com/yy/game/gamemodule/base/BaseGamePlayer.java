package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.im.GameMessageModel;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The game player of a controller (pkgame calls it GamePlayer): one play, started, continued and
 * left through AbsGameController, reporting to the lifecycle it was built with.
 */
public abstract class BaseGamePlayer extends DefaultController {
    /**
     * Fixed at construction; every exit of this player is reported to it.
     */
    protected final IGameLifecycle lifecycle;
    /** The context of the current play, set before the play starts. */
    public GamePlayContext currentContext;

    public BaseGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment);
        this.lifecycle = lifecycle;
    }

    /**
     * Set this before onExited, which reports currentContext as it stands.
     */
    public void setPlayContext(GamePlayContext context) {
        currentContext = context;
    }

    /** Starts the play; 0 when it started, another code when it could not. */
    public abstract int startGame(GameInfo gameInfo, GamePlayContext context);

    /** Continues the play; same codes as the start. */
    public abstract int continueGame(GameInfo gameInfo, GamePlayContext context);

    public abstract void leaveGame(ILeaveGameCallback callback);

    /** Tells the lifecycle the play has exited with this code. */
    public void onExited(int code) {
        // Passed as is, null too if no play context was ever set.
        lifecycle.onGameExited(currentContext, code);
    }

    /** Whether a game is being played. */
    public abstract boolean isPlaying();

    public GameInfo currentGameInfo() {
        // Null when no play context is set.
        return currentContext == null ? null : currentContext.getGameInfo();
    }

    public GamePlayContext currentPlayContext() {
        return currentContext;
    }

    /** Where the game view is. */
    public abstract CocoViewBean getCocoViewBean();

    public abstract void receiveGameMessage(GameMessageModel message);
}
