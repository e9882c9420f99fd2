package com.yy.game.module.gameroom.topbar;

import android.view.View;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;

/**
 * Base for top bar hosts. barCache keys bars by int and is final, so its contents may change but
 * the map itself is never replaced. currentBar is the bar currently returned by getCurrentBar().
 */
public abstract class BaseTopBarController<TopBar extends AbsTopBar> extends com.yy.game.gamemodule.base.ui.GameRoomBarController implements TopBarClickListener{
    TopBarHost host;
    /**
     * Null until a subclass assigns it, so getCurrentBar() returns null before that.
     */
    TopBar currentBar;
    /**
     * Keyed by an int the subclass chooses; putting an existing key replaces that bar.
     */
    final HashMap<Integer,TopBar> barCache = new HashMap<>(  );
    GameInfo mCurrentTemplate;
    public AbsTopBar getCurrentBar() {
        return currentBar;
    }
    /**
     * The controller is kept both by the superclass and as host.
     */
    public BaseTopBarController(TopBarHost controller, Environment environment) {
        super(controller,environment);
        this.host = controller;
    }

    public abstract View createTopBarView(GameInfo gameInfo);

    public abstract View createDefaultTopBarView();

}
