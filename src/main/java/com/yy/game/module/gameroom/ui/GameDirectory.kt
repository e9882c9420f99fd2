@file:JvmName("GameDirectory")

package com.yy.game.module.gameroom.ui

import com.yy.base.env.RuntimeContext

/** The folder of one game's files: <files>/games/<gameId>, beside its packages. */
fun gameDirectory(gameId: String): String = RuntimeContext.sApplicationContext.filesDir.path + "/games/" + gameId
