/*
 * Mutable pair of a playing flag, false until set, and an optional play context, null until set.
 */
package com.yy.game.bean

import com.yy.hiyo.game.service.bean.GamePlayContext

class GamePlayState{
    var isPlaying = false
    var context: GamePlayContext? = null
}
