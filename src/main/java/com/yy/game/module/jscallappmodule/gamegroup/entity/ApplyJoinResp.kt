/*
 * Data holder with a single non-null applyId string.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ApplyJoinResp(
    val applyId: String
)
