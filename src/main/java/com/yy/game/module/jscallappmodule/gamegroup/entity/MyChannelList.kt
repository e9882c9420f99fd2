/*
 * Wraps a list of MyJoinChannel entries into one payload object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class MyChannelList(val channels: List<MyJoinChannel>)
