/*
 * Adapts the BaseUserTopBar calls onto a second set of abstract methods. Each override only
 * forwards to one of its own, so a concrete bar implements buildView, bindLeftUser and the rest,
 * never the base names.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;

/**
 * A two-user bar; it is a BaseUserTopBar whose abstract members serve, in order,
 * createView, setLeftUser, setRightUser, setActivated, setLeftHighlight, setRightHighlight,
 * setHighlight, setBackVisible, setImportVisible, setRightText and setLeftText.
 */
public abstract class TwoUserTopBar extends BaseUserTopBar {
    protected TopBarClickListener clickListener;

    public TwoUserTopBar(TopBarClickListener controller) {
        super(controller);
        // The controller is also kept as a TopBarClickListener, so subclasses can report back,
        // menu and user clicks to it directly.
        clickListener = controller;
    }

    public abstract View buildView(Context context);

    public abstract void bindLeftUser(UserInfoKS info);

    public abstract void bindRightUser(UserInfoKS info);

    public abstract void setMenuActivated(boolean selected);

    public abstract void setLeftWave(boolean straight);

    public abstract void setRightWave(boolean straight);

    public abstract void setReady(long uid, boolean isReady);

    public abstract void showBackButton(boolean show);

    public abstract void showMenuButton(boolean visible);

    public abstract void setRightHeadFrame(String url);

    public abstract void setLeftHeadFrame(String url);

    @Override
    public View createView(Context context) {
        return buildView(context);
    }

    @Override
    public void setLeftUser(UserInfoKS user) {
        bindLeftUser(user);
    }

    @Override
    public void setRightUser(UserInfoKS user) {
        bindRightUser(user);
    }

    @Override
    public void setActivated(boolean state) {
        setMenuActivated(state);
    }

    @Override
    public void setLeftHighlight(boolean state) {
        // Left and right highlights become the wave states of those seats.
        setLeftWave(state);
    }

    @Override
    public void setRightHighlight(boolean state) {
        setRightWave(state);
    }

    @Override
    public void setHighlight(long uid, boolean state) {
        // A per-user highlight becomes that user's ready state, keyed by uid.
        setReady(uid, state);
    }

    @Override
    public void setBackVisible(boolean visible) {
        showBackButton(visible);
    }

    @Override
    public void setImportVisible(boolean visible) {
        // Import visibility drives the menu button.
        showMenuButton(visible);
    }

    @Override
    public void setRightText(String str) {
        // The string given to setRightText or setLeftText is passed on as that side's head frame
        // url.
        setRightHeadFrame(str);
    }

    @Override
    public void setLeftText(String str) {
        setLeftHeadFrame(str);
    }
}
