/*
 * Carries the list of join approvals, which defaults to empty but may be null.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass
import com.yy.hiyo.channel.base.bean.NotifyDataDefine.JoinApprove

@DontProguardClass
data class GroupApproveList(val approveList: List<JoinApprove>? = ArrayList())
