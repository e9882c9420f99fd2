/*
 * Carries one page of join applications with the paging state for fetching the next page.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass
import com.yy.hiyo.channel.base.bean.NotifyDataDefine.JoinApply

@DontProguardClass
data class GroupApplyList(val applyList: List<JoinApply>? = ArrayList(),
                          val next: PullParams? = PullParams())
