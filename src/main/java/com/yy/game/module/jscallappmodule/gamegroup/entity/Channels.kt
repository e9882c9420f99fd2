/*
 * Data class wrapping a list of ChannelBase entries.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.appbase.recommend.bean.ChannelBase
import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class Channels(val channels: List<ChannelBase>)
