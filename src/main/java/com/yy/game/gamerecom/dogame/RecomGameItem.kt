/*
 * Recommended game entry; location is its 1-based display position, set when sorted.
 */
package com.yy.game.gamerecom.dogame

import com.yy.hiyo.game.base.bean.GameInfo

class RecomGameItem(val gameId: String?, val text: String?, val gameInfo: GameInfo, var location: Int = 0) : RecomGameBase() {
}
