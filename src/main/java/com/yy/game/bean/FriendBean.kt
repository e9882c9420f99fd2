package com.yy.game.bean

/** A friend of the user as games see one: uid, name and avatar (empty when no profile is known). */
data class FriendBean(val uid: Long, val nick: String = "", val avatar: String = "")
