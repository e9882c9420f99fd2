/*
 * Supplies the single-player game module: a selector that opens the single game list and a player,
 * each built on first request and then reused, and no matcher. Leaving runs the base leave logic
 * first and then tells the cached player it has exited.
 */
package com.yy.game.gamemodule.simplegame.single;

import android.os.Message;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.game.gamemodule.base.BaseGameMatcher;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class SingleGameController extends com.yy.game.gamemodule.base.GameModuleController {

    public SingleGameController(Environment environment, int gameInfoSource) {
        super(environment, gameInfoSource);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public Object handleMessageSync(Message msg) {
        return super.handleMessageSync(msg);
    }

    /**
     * 普通单机游戏入口
     */
    @Override
    public GameSelector provideSelector(ISelectCallBack selectCallBack) {
        // The selector is created once, and later calls return that same instance even if they
        // pass a different callback, so only the first callback is ever bound.
        if (cachedSelector != null) {
            return cachedSelector;
        }
        cachedSelector = new SingleGameSelector(getEnvironment(), selectCallBack);
        return cachedSelector;
    }


    @Override
    public com.yy.game.gamemodule.base.BaseGamePlayer providePlayer(IGameLifecycle lifecycle) {
        // This is cached the same way as the selector, so only the first lifecycle passed in is
        // bound to the player.
        if (cachedPlayer != null) {
            return cachedPlayer;
        }
        cachedPlayer = new SingleGamePlayer(getEnvironment(), lifecycle);
        return cachedPlayer;
    }


    /**
     * 单机游戏没有匹配游戏，返回null
     */
    @Override
    public BaseGameMatcher provideMatcher(IMatchGameLifecycle lifecycle) {
        return null;
    }

    @Override
    public void leave(final ILeaveGameCallback leaveCallback) {
        super.leave(leaveCallback);
        // This runs after the base leave, and if no player was ever requested there is nothing to
        // notify.
        if (cachedPlayer != null) {
            cachedPlayer.onExited(7);
        }
    }

    @Override
    protected void onSelected(GameSelectContext gameSelectContext) {
        super.onSelected(gameSelectContext);
    }

}
