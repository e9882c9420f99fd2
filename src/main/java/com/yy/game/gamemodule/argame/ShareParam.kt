/*
 * Holds the paths, ids, links and scores of a share request. The val fields keep their defaults,
 * and score, star and otherUid can only be set inside the class.
 */
package com.yy.game.gamemodule.argame

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ShareParam {
    var preViewPath = ""
    var comPath = ""
    var coverPath = ""
    val gameId = ""
    val innerMode = -1
    var otherUid = 0L
        private set
    val innerJumpLink = ""
    val tagId = ""
    var webUrl = ""
    val outerJumpLink = ""
    val hagoShareParam = ""
    var score = 0
        private set
    var star = 0
        private set
    var bgSoundPath = ""
}
