/*
 * Declares no members, so it serves only as a type that window controllers hold.
 */
package com.yy.game.gamemodule.base.ui;

public interface GameHost {
}
