/*
 * Code and message pair; defaults are zero and an empty string.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class CommonResp(
    val code: Int = 0,
    val msg: String = ""
)
