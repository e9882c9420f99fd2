/*
 * Immutable value holder for a width, height, top and start margins, a player id and a path
 * string.
 */
package com.yy.game.bean

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class CreateEditPlayParam(val width: Int, val height: Int, val topMargin: Int,
                               val startMargin: Int, val playerId: Int, val path: String)
