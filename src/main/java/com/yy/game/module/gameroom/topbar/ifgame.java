package com.yy.game.module.gameroom.topbar;

import android.view.View;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;

/**
 * Base for top bar hosts. topBarMap keys bars by int and is final, so its contents may change but
 * the map itself is never replaced. topBar is the bar currently returned by ifgame().
 */
public abstract class ifgame<TopBar extends dogame> extends com.yy.game.gamemodule.base.ui.dogame implements catchgame{
    classgame host;
    TopBar topBar;
    final HashMap<Integer,TopBar> topBarMap = new HashMap<>(  );
    GameInfo gameInfo;
    public dogame ifgame() {
        return topBar;
    }
    /**
     * The controller is kept both by the superclass and as host.
     */
    public ifgame(classgame controller, Environment environment) {
        super(controller,environment);
        this.host = controller;
    }

    public abstract View dogame(GameInfo gameInfo);

    public abstract View dogame();

}
