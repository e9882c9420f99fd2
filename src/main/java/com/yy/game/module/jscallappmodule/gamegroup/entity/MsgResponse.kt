/*
 * Wraps a list of BaseImMsg messages into one response object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass
import com.yy.hiyo.channel.publicscreen.BaseImMsg

@DontProguardClass
class MsgResponse(val msgs: List<BaseImMsg>)
