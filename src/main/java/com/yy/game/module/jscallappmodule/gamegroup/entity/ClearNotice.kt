/*
 * Holds a sequence-id range as maxSeqId and minSeqId values.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class ClearNotice(
    val maxSeqId: Long,
    val minSeqId: Long,
)
