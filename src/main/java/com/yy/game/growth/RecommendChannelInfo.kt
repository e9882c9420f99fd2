package com.yy.game.growth

/**
 * A recommended channel: picture, room id, room password, text and text colour; each null until set.
 */
class RecommendChannelInfo {
    /**
     * Kept as given; nothing here checks or formats any of these values.
     */
    var picUrl: String? = null
    var roomId: String? = null
    var password: String? = null
    var txt: String? = null
    var color: String? = null
}
