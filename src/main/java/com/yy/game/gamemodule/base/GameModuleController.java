/*
 * Connects AbsGameController's factory and hook calls to methods that module controllers override.
 * Each factory has two layers: createPlayer calls providePlayer, which calls getPlayer, and the
 * matcher and selector are built the same way, so a subclass may override either layer. The attach
 * methods and leave only forward to the parent's setters and leaveGame.
 */
package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

/**
 * AbsGameController under the names its module controllers use: the three lifecycle setters, the
 * player cache and the factories, which subclasses give as providePlayer/provideMatcher/provideSelector or as
 * getPlayer/createMatchGame/createSelectGame.
 */
public abstract class GameModuleController extends AbsGameController {
    protected BaseGamePlayer cachedPlayer;
    protected BaseGamePlayer mPlayer;
    protected GameSelector cachedSelector;

    public GameModuleController(Environment environment, int gameType) {
        super(environment, gameType);
    }

    public void attachLifecycle(IGameLifecycle lifecycle) {
        setLifecycle(lifecycle);
    }

    public void attachMatchLifecycle(IMatchGameLifecycle lifecycle) {
        setMatchLifecycle(lifecycle);
    }

    public void attachTeamMatchLifecycle(ITeamMatchLifecycle lifecycle) {
        setTeamMatchLifecycle(lifecycle);
    }

    /**
     * With neither providePlayer nor getPlayer overridden, the chain ends in getPlayer's null and
     * the controller hands back no player.
     */
    @Override
    public BaseGamePlayer createPlayer(IGameLifecycle gameLifecycle) {
        return providePlayer(gameLifecycle);
    }

    @Override
    public BaseGameMatcher createMatcher(IMatchGameLifecycle matchLifecycle) {
        return provideMatcher(matchLifecycle);
    }

    @Override
    public GameSelector createSelectController(ISelectCallBack callBack) {
        return provideSelector(callBack);
    }

    public void leave(ILeaveGameCallback callback) {
        leaveGame(callback);
    }

    /**
     * The selection hook is passed to onSelected, which does nothing unless a subclass overrides
     * it.
     */
    @Override
    protected void onSelectToGame(GameSelectContext context) {
        onSelected(context);
    }

    protected void onSelected(GameSelectContext context) {
    }

    /**
     * Overriding this skips getPlayer, so a subclass that overrides both layers uses only this
     * one.
     */
    public BaseGamePlayer providePlayer(IGameLifecycle gameLifecycle) {
        return getPlayer(gameLifecycle);
    }

    public BaseGameMatcher provideMatcher(IMatchGameLifecycle matchLifecycle) {
        return createMatchGame(matchLifecycle);
    }

    public GameSelector provideSelector(ISelectCallBack callBack) {
        return createSelectGame(callBack);
    }

    public BaseGamePlayer getPlayer(IGameLifecycle gameLifecycle) {
        return null;
    }

    public BaseGameMatcher createMatchGame(IMatchGameLifecycle matchLifecycle) {
        return null;
    }

    public GameSelector createSelectGame(ISelectCallBack callBack) {
        return null;
    }
}
