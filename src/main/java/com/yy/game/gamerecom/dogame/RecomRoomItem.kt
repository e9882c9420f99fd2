/*
 * Immutable data for a recommended room: id and name, owner details, player count, mode, an
 * optional game and a new-user flag. Owner uid, owner name and the video flag stay private.
 */
package com.yy.game.gamerecom.dogame

import com.yy.hiyo.game.base.bean.GameInfo

class RecomRoomItem(val cid: String,
                    private val ownerUid: Long,
                    private val ownerName: String,
                    val cname: String,
                    val ownerAvatar: String,
                    val playNum: Long,
                    val mode: Int,
                    val gameInfo: GameInfo?,
                    private val isVideoMode: Boolean,
                    val isNewUser: Boolean) : RecomGameBase() {
}
