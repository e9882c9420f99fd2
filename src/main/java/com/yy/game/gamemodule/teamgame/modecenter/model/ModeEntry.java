/*
 * Base for mode-list entries; each subclass reports one of the three fixed type codes.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

public abstract class ModeEntry {

    public static final int TYPE_ICON = 0;
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_MODE_ID = 2;

    public abstract int getType();
}
