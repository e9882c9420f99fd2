/*
 * Describes one joined channel by group id, name, avatar and a flag; memberNum defaults to 0 when
 * omitted.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class MyJoinChannel(val groupId: String, val name: String, val avatar: String, val isTransToClient: Boolean, val memberNum: Int = 0)
