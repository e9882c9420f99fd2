/*
 * Plays a single game with one boolean tracking whether a play is running. startGame stores the
 * context, marks the play as running, reports the join, launches the game through CocosGamePlayer,
 * then reports the start. leaveGame reports the exit, clears the flag and hands the last game and
 * context to the caller's callback.
 */
package com.yy.game.gamemodule.simplegame.single;

import com.yy.appbase.im.GameMessageModel;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.CocosGamePlayer;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The single game's player: one play at a time, with no opponent, reported to the lifecycle; the
 * game plays in its window (the Cocos game player).
 */
public class SingleGamePlayer extends CocosGamePlayer {
    private boolean playing;

    public SingleGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        setPlayContext(context);
        // Set before the lifecycle calls, so isPlaying already answers true while onJoinGame and
        // onPlayGameStart run.
        playing = true;
        lifecycle.onJoinGame(context);
        launchGame(context);
        lifecycle.onPlayGameStart(context);
        return 0;
    }

    @Override
    public int continueGame(GameInfo gameInfo, GamePlayContext context) {
        // There is no check of the playing flag here, so continuing runs the full start sequence
        // again, reporting join and start a second time.
        return startGame(gameInfo, context);
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        // Leaving does not check whether a play was started; it reports the exit with whatever
        // context was stored last.
        lifecycle.onPreGameExit(currentContext);
        playing = false;
        if (callback != null) {
            callback.onGameLeaved(currentGameInfo(), currentContext);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public CocoViewBean getCocoViewBean() {
        return null;
    }

    /**
     * Game messages are dropped: a single game has no opponent to hear from.
     */
    @Override
    public void receiveGameMessage(GameMessageModel message) {
    }
}
