/*
 * Lets the host of an open game control it: it sends typed app calls, notifies without
 * registration, exits the game, and hands out view callbacks that show, hide or detach the native
 * view. Each action goes to the OpenGame it was built with.
 */
package com.yy.game.gamemodule.intgame;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameView;
import com.yy.hiyo.game.service.callback.IOpenGameFunc;

import java.util.Map;

class OpenGameFunc implements IOpenGameFunc {
    final OpenGame openGame;

    OpenGameFunc(OpenGame componentGame) {
        this.openGame = componentGame;
    }

    @Override
    public void appCallGameWithType(String method, Map<String, Object> json, int uid, int sucessCallBackCount) {
        // A count of -1 sends the call only while finalgame().constgame() is true; any other count
        // always sends it.
        if (sucessCallBackCount == -1) {
            if (openGame.nativegame().finalgame().constgame()) {
                openGame.throwsgame().dogame(method, json, uid);
            }
        } else {
            openGame.throwsgame().dogame(method, json, uid);
        }
    }

    @Override
    public void notifyGameWithOutRegister(String method, AppNotifyGameDefine type) {
        // Nothing is sent when protectedgame() is null.
        if (openGame.protectedgame() != null) {
            openGame.protectedgame().ifgame(method, type);
        }
    }

    @Override
    public void exitGame() {
        // Exits with type 1004 and code 2, the same path as the player's own timed exit.
        openGame.dogame(1004, 2);
    }

    @Override
    public IComponentGameView gameUiCallback() {
        // A new callback is returned on each call, and each acts only when the native view exists.
        return new IComponentGameView() {
            @Override
            public void onShow() {
                if (openGame.nativegame() != null) {
                    openGame.nativegame().supergame();
                }

            }

            @Override
            public void onHide() {
                if (openGame.nativegame() != null) {
                    openGame.nativegame().throwgame();
                }

            }

            @Override
            public void onDetach(GamePlayContext gameContext) {
                // Unlike the component version, it does not check which context is detaching.
                if (openGame.nativegame() != null) {
                    openGame.nativegame().whilegame();
                }
            }
        };
    }

    @Override
    public void appCallGame(String methodName, long uid, CocosProxyType proxyType, Object context) {
        // Forwarded unchanged to the call bridge behind throwsgame().dogame().
        openGame.throwsgame().dogame().callGameFunction(methodName, uid, proxyType, context);
    }

    @Override
    public void appNotityGame(String method, int uid, Object gname) {
        openGame.throwsgame().dogame().appNotifyGame(method, uid, gname);
    }
}
