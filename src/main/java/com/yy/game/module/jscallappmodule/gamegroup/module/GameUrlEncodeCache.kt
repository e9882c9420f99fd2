/*
 * Records, in memory and in shared preferences, which URIs are enabled for each game version, and
 * drops a game's entries when its version changes. At startup it loads the stored versions, then
 * keeps only enabled code entries whose version matches. updateCodeInfo calls updateGameVersion
 * before writing, so a newer version clears the older entries first. The public methods are
 * synchronized on the object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.module

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.utils.SharedPreferencesUtils
import com.yy.base.utils.json.JsonParser

object GameUrlEncodeCache {
    private val prefs: SharedPreferences = SharedPreferencesUtils.getSharedPreferences(RuntimeContext.sApplicationContext, "GroupUrlEncode899")
    private val gameVersions = mutableMapOf<String, String>()
    /**
     * Holds only enabled entries, each stored with enable set to true, so lookups build their
     * probe with true.
     */
    private val codeInfos = mutableSetOf<ColumnGameCodeInfo>()

    init {
        // Any stored layout other than 1, including none, wipes the file and marks it as version
        // 1.
        if (prefs.getInt("version", 0) != 1) {
            prefs.edit().clear().putInt("version", 1).apply()
        }
        val all = prefs.all
        all.forEach(fun(it) {
            val value = it.value
            if (value !is String) {
                return
            }
            val key = it.key
            if (key.contains("__gv__")) {
                JsonParser.parseJsonObject(value, ColumnGameVersion::class.java)?.let {
                    gameVersions[it.gameId] = it.gameVersion
                }
                return
            }
        })
        // This pass must follow the version pass, because each entry is checked against the
        // versions loaded there.
        all.forEach(fun(it) {
            val value = it.value
            if (value !is String) {
                return
            }
            val key = it.key
            if (key.contains("__gci__")) {
                JsonParser.parseJsonObject(value, ColumnGameCodeInfo::class.java)?.let {
                    MLog.info("UrlEncodeModule", "init enable uri encode gid:${it.gameId} gv:${it.gameVersion} uri:${it.uri}")
                    // Example: an entry for game g at version 2, when version 3 is recorded, is
                    // deleted from storage and skipped.
                    if (!it.enable || it.gameVersion != gameVersions[it.gameId]) {
                        prefs.edit().remove(key).apply()
                        return
                    }
                    codeInfos += it
                }
                return
            }
        })
    }

    /**
     * The body is empty, and calling it only forces the object's initializer, and so the load
     * above, to run.
     */
    fun prepare() {}

    @WorkerThread
    @Synchronized
    fun updateGameVersion(_gameId: String, _version: String) {
        if (_version == gameVersions[_gameId]) {
            return
        }
        MLog.info("UrlEncodeModule", "updateGameVersion gameId:$_gameId version:$_version")
        prefs.edit().run {
            gameVersions[_gameId] = _version
            putString(gameVersionKey(_gameId), _version)
            // The predicate also queues removal of each matching entry's key on the same editor,
            // so memory and storage change together in one apply.
            codeInfos.removeAll {
                if (it.gameId == _gameId) {
                    remove(codeInfoKey(_gameId, it.gameVersion, it.uri))
                    true
                } else {
                    false
                }
            }
            apply()
        }
    }

    @WorkerThread
    @Synchronized
    fun updateCodeInfo(_gameId: String, _version: String, _uri: String, _enable: Boolean) {
        MLog.info("UrlEncodeModule", "enable uri encode gid:$_gameId gv:$_version uri:$_uri")
        updateGameVersion(_gameId, _version)

        val key = codeInfoKey(_gameId, _version, _uri)
        val info = ColumnGameCodeInfo(_gameId, _version, _uri, true)
        if (_enable) {
            codeInfos += info
            prefs.edit().run {
                putString(key, JsonParser.toJson(ColumnGameCodeInfo(_gameId, _version, _uri, _enable)))
                apply()
            }
        } else {
            codeInfos -= info
            prefs.edit().run {
                remove(key)
                apply()
            }
        }
    }

    @WorkerThread
    @Synchronized
    fun isCodeInfoEnabled(_gameId: String, _version: String, _uri: String): Boolean {
        // A game with no recorded version yields false here.
        if (gameVersions[_gameId] != _version) {
            return false
        }
        val info = ColumnGameCodeInfo(_gameId, _version, _uri, true)
        return info in codeInfos
    }

    private fun gameVersionKey(_gameId: String) = "__gv___${_gameId}"
    private fun codeInfoKey(_gameId: String, _version: String, _uri: String) =
        "__gci___${_gameId}_${_version}_${_uri}"
}
