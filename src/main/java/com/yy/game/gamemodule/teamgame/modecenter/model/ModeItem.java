/*
 * Base for mode-center list items; each subclass returns one of the four type codes below.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

public abstract class ModeItem {

    public static final int TYPE_TITLE = 0;
    public static final  int TYPE_MULTI_MODE = 1;
    public static final  int TYPE_SINGLE_MODE = 2;
    public static final  int TYPE_SHARE = 3;

    public abstract int getType();
}
