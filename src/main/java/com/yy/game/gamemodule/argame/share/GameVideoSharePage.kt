/*
 * Names the game video share page for the share service with the fixed key game_video_share.
 */
package com.yy.game.gamemodule.argame.share

import com.yy.hiyo.share.base.ISharePage

internal object GameVideoSharePage : ISharePage {
    override fun getPageName(): String {
        return "game_video_share"
    }
}
