/*
 * Holds whether a like is given, an optional emoji and an index.
 */
package com.yy.game.growth

import com.yy.game.bean.EmojiBean

class GiveLikeItem(
    val giveLike: Boolean,
    val emojiBean: EmojiBean?,
    val index: Int
)
