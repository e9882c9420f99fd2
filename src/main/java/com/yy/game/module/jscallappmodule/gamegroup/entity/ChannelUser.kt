/*
 * Mutable channel member record; every field starts at zero or an empty string.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ChannelUser {
    var uid = 0L
    var role = 0
    var time = 0L
    var inviter = 0L
    var source = 0
    var remark = ""
}
