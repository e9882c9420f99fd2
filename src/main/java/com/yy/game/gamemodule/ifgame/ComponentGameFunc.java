/*
 * Lets the host of a component game control it: it hands out view callbacks that show, hide or
 * detach the native view, and it forwards app calls and notifications into the game's call bridge.
 */
package com.yy.game.gamemodule.ifgame;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameFunc;
import com.yy.hiyo.game.service.callback.IComponentGameView;

class ComponentGameFunc implements IComponentGameFunc {
    final ComponentGame componentGame;

    ComponentGameFunc(ComponentGame componentGame) {
        this.componentGame = componentGame;
    }

    @Override
    public IComponentGameView gameUiCallback() {
        // A new callback object is returned on each call, but all of them act on the same
        // ComponentGame.
        return new IComponentGameView() {
            @Override
            public void onShow() {
                if (componentGame.nativegame() != null) {
                    componentGame.nativegame().supergame();
                }
            }

            @Override
            public void onHide() {
                if (componentGame.nativegame() != null) {
                    componentGame.nativegame().throwgame();
                }
            }

            @Override
            public void onDetach(GamePlayContext gameContext) {
                // A detach for a context other than the current one is ignored, so a stale host
                // cannot tear down a newer game.
                if (componentGame.currentPlayContext() == gameContext) {
                    if (componentGame.nativegame() != null) {
                        componentGame.nativegame().whilegame();
                    }
                    // Clearing the bridge stops user cards and e() from reaching the detached
                    // room.
                    componentGame.roomGameBridge = null;
                }
            }
        };
    }

    @Override
    public void appCallGame(String methodName, long uid, CocosProxyType proxyType, Object context) {
        // Forwarded unchanged to the call bridge behind throwsgame().dogame().
        componentGame.throwsgame().dogame().callGameFunction(methodName, uid, proxyType, context);
    }

    @Override
    public void appNotityGame(String method, int uid, Object gname) {
        componentGame.throwsgame().dogame().appNotifyGame(method, uid, gname);
    }
}
