/*
 * Abstract contract for a game-room top bar: subclasses build its view and toggle the back and
 * menu buttons, reporting clicks through the listener stored in controller.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.view.View;

public abstract class BaseTopBar extends AbsTopBar {
    protected TopBarClickListener controller;

    public BaseTopBar(TopBarClickListener controller) {
        super(controller);
        this.controller = controller;
    }

    public abstract View createView(Context context);

    public abstract void setActivated(boolean state);

    public abstract void setBackVisible(boolean visible);

    public abstract void setImportVisible(boolean visible);
}
