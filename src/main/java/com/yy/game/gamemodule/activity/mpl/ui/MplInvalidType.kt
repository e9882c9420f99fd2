/*
 * These three kinds are what the dialog maps to its title and content text.
 */
package com.yy.game.gamemodule.activity.mpl.ui

enum class MplInvalidType {
    GAME_INVALID, POWER_LOW, MONEY_LOW
}
