package com.yy.game.growth

/**
 * Five optional strings, each null until set; nothing here fixes what any of them holds.
 */
class GameStrings {
    var first: String? = null
    var second: String? = null
    var third: String? = null
    var fourth: String? = null
    var fifth: String? = null
}
