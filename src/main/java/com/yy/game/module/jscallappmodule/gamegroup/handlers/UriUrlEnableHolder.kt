/*
 * Gson-mapped holder pairing a uri string with a nullable enable flag that defaults to false.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

@DontProguardClass
internal class UriUrlEnableHolder {
    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("enable")
    var enable: Boolean? = false
}
