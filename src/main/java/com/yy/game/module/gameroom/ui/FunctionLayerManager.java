/*
 * Single-instance enum that holds the current game-room layer, the current game, and a map of
 * layers keyed by integer.
 */
package com.yy.game.module.gameroom.ui;

import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;

public enum FunctionLayerManager {
    instance;

    public static final String TAG = "FunctionLayerManager";
    GameRoomLayer mCurrentLayer;
    GameInfo mCurrentGame;

    private final HashMap<Integer, GameRoomLayer> mDisplayers = new HashMap<>(3);

}
