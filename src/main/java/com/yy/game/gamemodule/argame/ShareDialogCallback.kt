package com.yy.game.gamemodule.argame

import com.yy.hiyo.share.base.BaseShareChannel

/** What the share platform dialog hands back: the channel picked, and the share it is for. */
interface ShareDialogCallback {
    fun onChannelClick(channel: BaseShareChannel)

    /**
     * Null before any share has been opened.
     */
    fun getShareParam(): ShareParam?
}
