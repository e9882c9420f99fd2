/*
 * Matches a play record when its game id equals gameId and its start time falls on the same day as
 * ts, as TimeUtils.isSameDay decides.
 */
package com.yy.game.gamerecom

import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.base.utils.TimeUtils
import com.yy.hiyo.game.kvomodule.GameInfoModuleData

class SameDayPlayMatcher(private val gameId: String,
                      private val ts:Long) : GameInfoModuleData.Matcher {
    override fun match(bean: GamePlayInfoDBBean): Boolean {
        if (gameId == bean.gameId && TimeUtils.isSameDay(ts, bean.startTs)) {
            return true
        }
        return false
    }
}
