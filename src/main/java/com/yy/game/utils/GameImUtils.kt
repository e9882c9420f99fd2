package com.yy.game.utils

/**
 * Chat helpers for games: the key of the one-to-one chat between two users, the same whichever
 * of them sends.
 */
object GameImUtils {
    @JvmStatic
    fun getSessionKey(uid: Long, otherUid: Long): String = "${minOf(uid, otherUid)}_${maxOf(uid, otherUid)}"
}
