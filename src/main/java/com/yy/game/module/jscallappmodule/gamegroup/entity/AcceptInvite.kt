/*
 * Invite answer model; inviteId also reads from the set_id key and defaults to empty.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class AcceptInvite(
    @SerializedName(value = "inviteId", alternate = ["set_id"])
    val inviteId: String = "",
    val accept: Boolean
)
