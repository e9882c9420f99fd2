/*
 * Gson-mapped request with a nullable key list and a report flag that stays true when omitted.
 */
package com.yy.game.module.jscallappmodule.model

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ABTestBeanReq {
    @SerializedName("keys")
    var keys: List<String>? = null

    @SerializedName("report")
    var report = true
}
