/*
 * Carries one page of role-setting invites with the paging state for fetching the next page.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass
import com.yy.hiyo.channel.base.bean.NotifyDataDefine.SetRole

@DontProguardClass
data class GroupInviteList(val inviteList: List<SetRole>? = ArrayList(),
                          val next: PullParams? = PullParams())
