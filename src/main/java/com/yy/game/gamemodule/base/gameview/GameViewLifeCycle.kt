/*
 * Marks Int parameters that carry a game-view lifecycle stage, such as onLifecycle's.
 */
package com.yy.game.gamemodule.base.gameview

// 游戏View生命周期阶段
@Retention(AnnotationRetention.BINARY)
annotation class GameViewLifeCycle {
    companion object
}
