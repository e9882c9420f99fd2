/*
 * Writes the whole in-memory map from game id to GameVersionInfo to the state config file as JSON.
 */
package com.yy.game.download.version

import com.yy.base.utils.json.JsonParser
import com.yy.game.download.stateConfigPath

internal object WriteConfigTask : Runnable {
    override fun run() {
        val filePath = stateConfigPath()
        try {
            // ReadStateConfigTask holds the same lock while filling the map, so this write never
            // interleaves with that read.
            GameVersion.mLock.lock()
            JsonParser.writeJsonFile(filePath,
                GameVersion.mStorageGameInfos,
                GameVersion.mJsonType)
        } finally {
            GameVersion.mLock.unlock()
        }
    }
}
