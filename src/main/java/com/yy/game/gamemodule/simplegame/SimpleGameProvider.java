package com.yy.game.gamemodule.simplegame;

/**
 *通用游戏提供者
 */
public interface SimpleGameProvider {
    /**
     * 游戏id
     */
    String getGameId();
    /**
     *游戏类型
     */
    SimpleGameType getGameType();
    /**
     *点击入口的回调
     */
    void onEntryClick();
}
