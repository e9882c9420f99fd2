package com.yy.game.module.gameroom.ui;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.yy.game.cocos2d.callback.ICocosViewCallback;
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;

/**
 * A game engine as a game view drives it: attached to the view's engine container, paused,
 * resumed, exited and destroyed, telling its events to the view's callback.
 */
public interface GameEngineView extends GameEngine {
    IGameMessageInterface getMessageInterface();

    IGameDownloadInterface getDownloadInterface();

    void setCallback(ICocosViewCallback callback);

    void attach(ViewGroup container);

    void pause();

    void resume();

    void destroy();

    void preloadPackages(String gameId, String[] packages);

    void exit();

    /** The engine's state: one of the Cocos2dEngine STATE_ values. */
    MutableLiveData<Integer> getEngineState();
}
