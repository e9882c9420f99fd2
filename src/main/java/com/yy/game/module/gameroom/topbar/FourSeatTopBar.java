/*
 * A top bar with four user seats, numbered 1 to 4, each with a user setter and a highlight switch.
 * Subclasses supply the views, and the constructor passes the click listener on to BaseTopBar.
 */
package com.yy.game.module.gameroom.topbar;

import com.yy.appbase.kvo.UserInfoKS;

/**
 * A bar with four user seats.
 */
public abstract class FourSeatTopBar extends BaseTopBar {
    public FourSeatTopBar(TopBarClickListener controller) {
        super(controller);
    }

    public abstract void setUser1(UserInfoKS user);

    public abstract void setUser2(UserInfoKS user);

    public abstract void setUser3(UserInfoKS user);

    public abstract void setUser4(UserInfoKS user);

    /**
     * Each highlight setter switches only its own seat.
     */
    public abstract void setUser1Highlight(boolean state);

    public abstract void setUser2Highlight(boolean state);

    public abstract void setUser3Highlight(boolean state);

    public abstract void setUser4Highlight(boolean state);
}
