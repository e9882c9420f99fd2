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
 * player cache and the factories, which subclasses give as ifgame/ifgame/dogame or as
 * getPlayer/createMatchGame/createSelectGame.
 */
public abstract class GameModuleController extends AbsGameController {
    protected BaseGamePlayer cachedPlayer;
    protected BaseGamePlayer mPlayer;
    protected GameSelector cachedSelector;

    public GameModuleController(Environment environment, int gameType) {
        super(environment, gameType);
    }

    public void dogame(IGameLifecycle lifecycle) {
        setLifecycle(lifecycle);
    }

    public void dogame(IMatchGameLifecycle lifecycle) {
        setMatchLifecycle(lifecycle);
    }

    public void dogame(ITeamMatchLifecycle lifecycle) {
        setTeamMatchLifecycle(lifecycle);
    }

    @Override
    public BaseGamePlayer createPlayer(IGameLifecycle gameLifecycle) {
        return ifgame(gameLifecycle);
    }

    @Override
    public trygame createMatcher(IMatchGameLifecycle matchLifecycle) {
        return ifgame(matchLifecycle);
    }

    @Override
    public GameSelector createSelectController(ISelectCallBack callBack) {
        return dogame(callBack);
    }

    public void dogame(ILeaveGameCallback callback) {
        leaveGame(callback);
    }

    @Override
    protected void onSelectToGame(GameSelectContext context) {
        ifgame(context);
    }

    protected void ifgame(GameSelectContext context) {
    }

    public BaseGamePlayer ifgame(IGameLifecycle gameLifecycle) {
        return getPlayer(gameLifecycle);
    }

    public trygame ifgame(IMatchGameLifecycle matchLifecycle) {
        return createMatchGame(matchLifecycle);
    }

    public GameSelector dogame(ISelectCallBack callBack) {
        return createSelectGame(callBack);
    }

    public BaseGamePlayer getPlayer(IGameLifecycle gameLifecycle) {
        return null;
    }

    public trygame createMatchGame(IMatchGameLifecycle matchLifecycle) {
        return null;
    }

    public GameSelector createSelectGame(ISelectCallBack callBack) {
        return null;
    }
}
