/*
 * Gson-mapped record that ties a URI to a game id and version, with an enable flag.
 */
package com.yy.game.module.jscallappmodule.gamegroup.module

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

/**
 * The enable field has no default and is part of data-class equality, so lookups must match it
 * too.
 */
@DontProguardClass
internal data class ColumnGameCodeInfo(
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("game_version")
    val gameVersion: String = "",
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("enable")
    val enable: Boolean
)
