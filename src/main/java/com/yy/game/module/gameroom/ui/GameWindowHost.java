/*
 * Contract for the object that drives a game engine for a window: its setup into a view container,
 * its start and stop, and its teardown. AbsGameWindow takes the engine from getGame; the progress
 * data and the message and download interfaces may be null.
 */
package com.yy.game.module.gameroom.ui;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;

import javax.annotation.Nullable;

public interface GameWindowHost {

    void startGame(String gameID,String[] bundle);
    void addToContainer(ViewGroup container);
    void prepare();
    void onStart();
    void onStop();
    void bindCocosGame(com.yy.game.cocos2d.dogame.CocosGameHost game);
    void clear();
    com.yy.game.cocos2d.Cocos2dEngine getGame();

    @Nullable
    MutableLiveData<Integer> getProgressData();

    @Nullable
    IGameMessageInterface getMessageInterface();

    @Nullable
    IGameDownloadInterface getDownloadInterface();
}
