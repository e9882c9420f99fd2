package com.yy.game;

/**
 * What every game result page is; the PK result page contract extends it.
 */
public interface GameResultPageBase {
}
