package com.yy.game.module.gameroom.topbar;

import android.view.View;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;

/**
 * Base for top bar hosts. newgame keys bars by int and is final, so its contents may change but
 * the map itself is never replaced. forgame is the bar currently returned by ifgame().
 */
public abstract class ifgame<TopBar extends dogame> extends com.yy.game.gamemodule.base.ui.GameRoomBarController implements catchgame{
    classgame intgame;
    TopBar forgame;
    final HashMap<Integer,TopBar> newgame = new HashMap<>(  );
    GameInfo mCurrentTemplate;
    public dogame ifgame() {
        return forgame;
    }
    /**
     * The controller is kept both by the superclass and as intgame.
     */
    public ifgame(classgame controller, Environment environment) {
        super(controller,environment);
        this.intgame = controller;
    }

    public abstract View dogame(GameInfo gameInfo);

    public abstract View dogame();

}
