/*
 * Adds a left and a right user seat to the top bar contract: binding a user to each side,
 * highlighting a side or a uid, and setting each side's text.
 */
package com.yy.game.module.gameroom.topbar;

import com.yy.appbase.kvo.UserInfoKS;

public abstract class BaseUserTopBar extends BaseTopBar {
    public BaseUserTopBar(TopBarClickListener controller) {
        super(controller);
    }

    abstract public void setLeftUser(UserInfoKS user);

    abstract public void setRightUser(UserInfoKS user);

    abstract public void setLeftHighlight(boolean state);

    abstract public void setRightHighlight(boolean state);

    abstract public void setHighlight(long uid, boolean state);

    abstract public void setRightText(String str);

    abstract public void setLeftText(String str);
}
