package com.yy.game.module.gameroom.topbar;

import com.yy.framework.core.Environment;

/**
 * The top bar host (BaseTopBarController) as the two- and four-seat controllers extend it; it is their bars'
 * click callback.
 */
public abstract class AbsTopBarController<T extends AbsTopBar> extends BaseTopBarController<T> {
    /**
     * Passes the host straight up; BaseTopBarController also keeps it as host.
     */
    public AbsTopBarController(TopBarHost controller, Environment environment) {
        super(controller, environment);
    }
}
