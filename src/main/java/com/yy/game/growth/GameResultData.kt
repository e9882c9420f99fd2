package com.yy.game.growth

import com.yy.hiyo.game.base.bean.GameDef

/**
 * A PK game's result as the AI experiment reads it: the opponent's uid, this user's result and
 * both scores.
 */
class GameResultData(
    private val targetUid: Long,
    private val gameResult: GameDef.GameResult,
    private val score: Int,
    private val opponentScore: Int
) {
    /**
     * Plain accessors; the values are fixed at construction.
     */
    fun uid(): Long = targetUid

    fun result(): GameDef.GameResult = gameResult

    fun myScore(): Int = score

    fun otherScore(): Int = opponentScore
}
