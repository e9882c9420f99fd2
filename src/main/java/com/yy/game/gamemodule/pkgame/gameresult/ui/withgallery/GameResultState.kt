package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

/**
 * Outcome of a PK game for the player a view shows.
 */
enum class GameResultState {
    /**
     * TIE stands for a draw, so neither WIN nor LOSE applies.
     */
    WIN, LOSE, TIE
}
