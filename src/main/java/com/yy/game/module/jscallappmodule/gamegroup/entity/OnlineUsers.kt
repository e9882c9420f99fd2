/*
 * Pairs the Long values in uids with the PullParams for the next fetch.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class OnlineUsers(val uids :List<Long>, val next:PullParams)
