/*
 * One row of an MPL ranking result. When it is built from PK results, score holds the win count.
 */
package com.yy.game.gamemodule.activity.mpl

data class MplRankResult(val nickName: String,
                         val avatar: String,
                         val score: Int,
                         val rank: Int,
                         val reward: Int
) {

    override fun toString(): String {
        return "MPLRankGameResult(nickName=$nickName, avatar=$avatar, score=$score, rank=$rank, reward=$reward)"
    }

}
