/*
 * Event data giving the game, room and play context for which the result screen must run. Its
 * toString uses its own label.
 */
package com.yy.game.gamemodule.activity.mpl

import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * 结算界面需要执行时，触发此事件
 */
data class MplRankShowEvent(val gameId: String,
                            val roomId: String,
                            val gamePlayContext: GamePlayContext) {

    override fun toString(): String {
        return "OnMplRankGameResultShowEvent(gameId=$gameId, roomId=$roomId, gamePlayContext=$gamePlayContext)"
    }
}
