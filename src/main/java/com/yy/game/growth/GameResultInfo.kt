/*
 * Mutable holder for one game's outcome: time, result (default win), score and round.
 */
package com.yy.game.growth

import com.yy.hiyo.game.base.bean.GameDef

class GameResultInfo {

    var time: Long = 0

    /**
     * 游戏结果
     */
    var gameResult: GameDef.GameResult = GameDef.GameResult.GAME_WIN

    /**
     * 分数
     */
    var score: Int = 0

    /**
     * 轮次
     */
    var round: Int = 0

    companion object
}
