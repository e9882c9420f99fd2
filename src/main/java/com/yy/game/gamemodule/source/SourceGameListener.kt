/*
 * Merges the filter-change and source events with a game-selected notice into one listener.
 */
package com.yy.game.gamemodule.source

import com.yy.game.gamemodule.source.filter.FilterChangeListener

interface SourceGameListener : FilterChangeListener, GameSourceCallback {
    fun onGameSelected()
}
