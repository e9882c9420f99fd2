/*
 * Maps server single and PK results to MplRankResult one to one, keeping their order. For PK
 * results, winCount goes into the score field.
 */
package com.yy.game.gamemodule.activity.mpl

import net.ihago.activity.srv.mpl.PkResult
import net.ihago.activity.srv.mpl.SingleResult

object MplResultConverter {
    fun fromSingleResults(singleResults: List<SingleResult>): List<MplRankResult> {
        return singleResults.map { MplRankResult(it.nick, it.avatar, it.score, it.rank, it.reward) }
    }

    fun fromPkResults(pkResults: List<PkResult>): List<MplRankResult> {
        return pkResults.map { MplRankResult(it.nick, it.avatar, it.winCount, it.rank, it.reward) }
    }
}
