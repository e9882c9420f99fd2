/*
 * Gson type token that keeps the generic Map<String, GameVersionInfo> type at runtime.
 */
package com.yy.game.download.version

import com.google.gson.reflect.TypeToken

class GameVersionInfoMapToken internal constructor() : TypeToken<Map<String, GameVersionInfo>>()
