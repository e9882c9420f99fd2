/*
 * Holds the paging state that list payloads use in their next fields.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

/**
 * Gson reads the count from either num or limit and writes it back as num.
 */
@DontProguardClass
class PullParams(@SerializedName(value = "num", alternate = arrayOf("limit")) val num : Long = 0,
                 var offset : Long = 0, var snap : Long = 0) {
    var total : Long = 0
    var allowCache = true
    var nextFromColdData = false
}
