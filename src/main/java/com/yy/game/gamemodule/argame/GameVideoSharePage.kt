package com.yy.game.gamemodule.argame

import com.yy.hiyo.share.base.ISharePage

/**
 * Single stateless page whose name identifies the game video share screen.
 */
internal object GameVideoSharePage : ISharePage {
    override val pageName: String
        get() = "game_video_share"
}
