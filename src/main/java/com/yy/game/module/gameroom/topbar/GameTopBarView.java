package com.yy.game.module.gameroom.topbar;

import android.content.Context;

import com.yy.base.memoryrecycle.views.YYFrameLayout;

/** The view of a game's top bar, as a result page shows it above its content. */
public class GameTopBarView extends YYFrameLayout {
    /**
     * Only the Context constructor exists, so this view cannot be inflated from XML.
     */
    public GameTopBarView(Context context) {
        super(context);
    }
}
