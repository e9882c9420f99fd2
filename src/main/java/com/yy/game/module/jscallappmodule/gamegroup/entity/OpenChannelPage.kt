/*
 * Holds an entry code for opening a channel page, which defaults to 0.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class OpenChannelPage(val entry: Int = 0)
