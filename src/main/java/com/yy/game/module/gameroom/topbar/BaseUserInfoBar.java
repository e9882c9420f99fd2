/*
 * Abstract top-bar contract on AbsTopBar for showing users. Subclasses bind a UserInfoKS, draw its
 * avatar, gender and nick, and toggle mic, wave, highlight and mute state, choosing a side through
 * isLeft.
 */
package com.yy.game.module.gameroom.topbar;

import com.yy.appbase.kvo.UserInfoKS;

public abstract class BaseUserInfoBar extends AbsTopBar {

    public BaseUserInfoBar(TopBarCallback callback) {
        super(callback);
    }

    public abstract void bindUserInfo(UserInfoKS userInfoKS);

    public abstract void setAvatar(UserInfoKS userInfoKS);

    public abstract void setGender(UserInfoKS userInfoKS);

    public abstract void setNick(UserInfoKS userInfoKS);

    public abstract void setMicOn(boolean isLeft);

    public abstract void setWaveEnabled(boolean enable);

    public abstract void setHighlighted(boolean isLeft);

    public abstract void setMuted(boolean isLeft);
}
