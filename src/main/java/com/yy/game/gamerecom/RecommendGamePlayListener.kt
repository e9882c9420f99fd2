/*
 * Two callbacks, one taking a RecomRoomItem and one a GameInfo, each also given a gid.
 */
package com.yy.game.gamerecom

import com.yy.hiyo.game.base.bean.GameInfo

interface RecommendGamePlayListener {
    fun onRecomGame(item: com.yy.game.gamerecom.dogame.RecomRoomItem, gid:String)
    fun onGameInfo(gameInfo: GameInfo, fromRecomCard: Boolean, gid:String)
}
