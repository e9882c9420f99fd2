/*
 * Describes what the game proxy needs from its host: the game's info, its play context, the host
 * Activity and an optional Cocos engine instance.
 */
package com.yy.game.gameproxy;

import android.app.Activity;

import com.yy.game.cocos2d.Cocos2dEngine;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import javax.annotation.Nullable;

public interface GameProxyCallback {
    GameInfo getGameInfo();
    /**
     * 获取当前游戏GamePlayContext
     */
    GamePlayContext getGamePlayContext();
    Activity getActivity();
    /**
     * 获取Cocos游戏实例，可能为空
     */
    @Nullable
    Cocos2dEngine getCocosGame();
}
