/*
 * Holds per-game recommendation settings keyed by game id, in insertion order. Entries are stored
 * only with a non-empty id and a threshold, and lookups with an empty id return null.
 */
package com.yy.game.gamerecom.dogame

import com.yy.base.utils.StringUtils
import java.util.LinkedHashMap

class RecomGameConfig {
    private val configs: MutableMap<String, Config> = LinkedHashMap()
    class Config(val gameId: String?,
                 val threshold:Int,
                 val triggerWhenExit : Boolean) {
        override fun toString(): String {
            return "Config(gameId=$gameId, threshold=$threshold, triggerWhenExit:$triggerWhenExit)"
        }
    }

    /**
     * A repeated game id replaces the earlier entry. A null threshold or empty id is silently
     * dropped.
     */
    fun addConfig(gameId: String?, threshold: Int?, triggerWhenExit: Boolean) {
        if (StringUtils.isNotEmpty(gameId) && threshold != null) {
            // The non-null assertion relies on the emptiness check above.
            configs[gameId!!] = Config(gameId, threshold, triggerWhenExit)
        }
    }

    fun getConfig(gameId: String?): Config? {
        val valid = StringUtils.isNotEmpty(gameId)
        if (valid) {
            val config = configs[gameId]
            return config
        }
        return null
    }

    override fun toString(): String {
        return "RecomGameConfig(configs=$configs)"
    }
}
