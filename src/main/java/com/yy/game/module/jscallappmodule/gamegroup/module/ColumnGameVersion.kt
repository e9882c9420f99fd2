/*
 * Gson-mapped pair of a game id and the version recorded for it.
 */
package com.yy.game.module.jscallappmodule.gamegroup.module

import com.google.gson.annotations.SerializedName

internal data class ColumnGameVersion(
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("game_version")
    val gameVersion: String = ""
)
