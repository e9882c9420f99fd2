/*
 * Inputs for a new channel: name, avatar URL and role mode.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class CreateChannel(
    val name: String,
    val avatarUrl: String,
    val beRoleMode: Int
)
