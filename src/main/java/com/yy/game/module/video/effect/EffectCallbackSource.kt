package com.yy.game.module.video.effect

import com.yy.hiyo.videorecord.IVideoRecord

/**
 * One effect request: the controller whose video record plays it, and who hears the result.
 */
class EffectCallbackSource(val outer: VideoRecordController, val callback: IVideoRecord.IAddEffectCallback)
