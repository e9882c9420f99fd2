/*
 * Loads the stored game version state into GameVersion.mStorageGameInfos while holding mLock. It
 * runs the old-config loader when needed, merges entries from the JSON state file, then checks the
 * stored infos and game files and marks the config as read. Later runs log and return at once.
 */
package com.yy.game.download.version

import android.text.TextUtils

import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.json.JsonParser
import com.yy.game.download.stateConfigPath

import java.io.File

internal object ReadStateConfigTask : Runnable {
    override fun run() {
        if (GameVersion.mHadReadConfig) {
            MLog.info("GameVersion", "readStateConfig had read before")
            return
        }

        val filePath = stateConfigPath()
        try {
            GameVersion.mLock.lock()
            val configFrom = File(filePath)
            // The old loader runs when the new file is missing or when the check_old_config_key
            // flag is not set to true.
            if (!configFrom.exists() || !SettingFlags.getBoolean(CHECK_OLD_CONFIG_KEY, false))
                GameVersion.loadOldConfig()

            if (configFrom.exists()) {
                JsonParser.parseJsonFile<Map<String, GameVersionInfo>>(filePath,
                    GameVersion.mJsonType)?.let {
                    // File entries are put after loadOldConfig, so a game id found in the file
                    // takes the file's value; entries with empty keys are dropped.
                    for ((key: String, value: GameVersionInfo) in it.entries) {
                        if (!TextUtils.isEmpty(key))
                            GameVersion.mStorageGameInfos[key] = value
                    }
                }
            }

            GameVersion.checkStorageGameInfos()
            GameVersion.checkGameFiles()
            // Set only after both checks return; if one throws, the flag stays false so a later
            // run reads again, while finally still releases the lock.
            GameVersion.mHadReadConfig = true

            MLog.info("GameVersion", "readStateConfig mStorageGameInfos.size: %d",
                GameVersion.mStorageGameInfos.size)
            MLog.debug("GameVersion", "mStorageGameInfos : ${GameVersion.mStorageGameInfos}")
        } finally {
            GameVersion.mLock.unlock()
        }
    }

    private const val CHECK_OLD_CONFIG_KEY = "check_old_config_key"
}
