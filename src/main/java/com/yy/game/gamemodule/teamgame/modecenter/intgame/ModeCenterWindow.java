/*
 * Abstract base for the mode-center window. It passes USE_ALL_LAYER to DefaultWindow and declares
 * what a controller calls to fill it: mode cards with their invite bundle, user info, two counts,
 * background color and image, visibility of the right card, and the float animation.
 */
package com.yy.game.gamemodule.teamgame.modecenter.intgame;

import android.content.Context;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import java.util.List;

public abstract class ModeCenterWindow extends DefaultWindow {
    public ModeCenterWindow(Context context, UICallBacks callBacks, String name) {
        super(context, callBacks, AbstractWindow.WindowLayerType.USE_ALL_LAYER,name);
    }

    public abstract void showGameModes(List<GameModeInfo> modeInfos, com.yy.game.gamemodule.teamgame.modecenter.model.InviteShareBundle callback);

    public abstract void setUserInfo(UserInfoKS userInfo);

    /**
     * ModeCenterView shows the first argument in countFirst and the second in countSecond.
     */
    public abstract void setCounts(int matches, int matchesUsers);

    public abstract void setBackground(String colorStr, String imageUrl);

    public abstract void setCaseVisible(boolean visible);

    public abstract void showFloatAnimation();

    public abstract void hideFloatAnimation();

}
