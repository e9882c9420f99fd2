/*
 * Filter choices, each sent with a descending flag to the window's callback.
 */
package com.yy.game.gamemodule.source

enum class SourceFilterType {
    SIZE, LAST_PLAY, PLAY_COUNT
}
