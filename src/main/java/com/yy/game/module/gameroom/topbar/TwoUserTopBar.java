package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;

/**
 * A two-user bar written with short names; it is a BaseUserTopBar whose members map in order to
 * createView, setLeftUser, setRightUser, setActivated, setLeftHighlight, setRightHighlight,
 * setHighlight, setBackVisible, setImportVisible, setRightText and setLeftText.
 */
public abstract class TwoUserTopBar extends BaseUserTopBar {
    protected TopBarClickListener clickListener;

    public TwoUserTopBar(TopBarClickListener controller) {
        super(controller);
        clickListener = controller;
    }

    public abstract View dogame(Context context);

    public abstract void dogame(UserInfoKS info);

    public abstract void ifgame(UserInfoKS info);

    public abstract void dogame(boolean selected);

    public abstract void intgame(boolean straight);

    public abstract void newgame(boolean straight);

    public abstract void dogame(long uid, boolean isReady);

    public abstract void ifgame(boolean show);

    public abstract void forgame(boolean visible);

    public abstract void dogame(String url);

    public abstract void ifgame(String url);

    @Override
    public View createView(Context context) {
        return dogame(context);
    }

    @Override
    public void setLeftUser(UserInfoKS user) {
        dogame(user);
    }

    @Override
    public void setRightUser(UserInfoKS user) {
        ifgame(user);
    }

    @Override
    public void setActivated(boolean state) {
        dogame(state);
    }

    @Override
    public void setLeftHighlight(boolean state) {
        intgame(state);
    }

    @Override
    public void setRightHighlight(boolean state) {
        newgame(state);
    }

    @Override
    public void setHighlight(long uid, boolean state) {
        dogame(uid, state);
    }

    @Override
    public void setBackVisible(boolean visible) {
        ifgame(visible);
    }

    @Override
    public void setImportVisible(boolean visible) {
        forgame(visible);
    }

    @Override
    public void setRightText(String str) {
        dogame(str);
    }

    @Override
    public void setLeftText(String str) {
        ifgame(str);
    }
}
