/*
 * Each call builds the Gson Type of the map from game id to GameVersionInfo.
 */
package com.yy.game.download.version

import java.lang.reflect.Type

internal val JsonTypeProvider: () -> Type = {
    GameVersionInfoMapToken().type
}
