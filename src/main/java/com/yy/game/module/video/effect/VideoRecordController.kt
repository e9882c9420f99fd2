package com.yy.game.module.video.effect

import com.yy.hiyo.videorecord.IVideoRecord

/**
 * Holds the video record that the game's camera effects play on; none while no camera runs.
 */
class VideoRecordController(private val videoRecord: IVideoRecord?) {
    companion object {
        /**
         * Gives callers outside the class the private record, which may be null.
         */
        fun getVideoRecord(outer: VideoRecordController): IVideoRecord? = outer.videoRecord
    }
}
