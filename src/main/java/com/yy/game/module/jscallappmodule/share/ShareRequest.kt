package com.yy.game.module.jscallappmodule.share

/**
 * A game's common-share request as it sends it (keys as named here): what to share, to which
 * channel, and the share type echoed in the answer.
 */
data class ShareRequest(
    val gameId: String? = null,
    val shareType: Int = 0,
    val type: Int = 0,
    val to: Int = 0,
    val title: String? = null,
    val text: String? = null,
    val gotoUrl: String? = null,
    var imagePath: String = "",
    val imageBase64: String? = null,
    val defaultImagePath: String? = null,
    val videoPath: String? = null,
    val systemShare: Boolean = false
)
