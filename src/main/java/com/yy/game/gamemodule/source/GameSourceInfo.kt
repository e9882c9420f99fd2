/*
 * Holds one game's source details. Only playCount is observable, and assigning it goes through
 * KvoSource.setValue under the kvo_playCount key.
 */
package com.yy.game.gamemodule.source

import com.yy.base.event.kvo.KvoFieldAnnotation
import com.yy.base.event.kvo.KvoSource

class GameSourceInfo(val gid: String, val iconUrl: String, val name: String, val playStamp: Long, val playTime: String, val fileSize: Double, count: Int) : KvoSource() {
    @KvoFieldAnnotation(name = kvo_playCount)
    var playCount: Int = count
        set(value) {
            // The constructor's count goes straight to the backing field, because Kotlin property
            // initializers bypass the setter.
            setValue(kvo_playCount, value)
        }

    companion object {
        const val kvo_playCount = "playCount"
    }
}
