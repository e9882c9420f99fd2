/*
 * Match window whose game view also implements MatchGameUserView, which adds partner, user-list
 * and loading calls. After showGameView the view is cached as userView. Until then, or when the
 * created view lacks that interface, the three extra methods do nothing.
 */
package com.yy.game.module.chargame.dogame;

import android.content.Context;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.module.chargame.MatchGameUserView;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.List;

public class UserMatchWindow extends MatchGameWindow {
    private MatchGameUserView userView;

    public UserMatchWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, GameInfo gameInfo) {
        super(context, callBacks, layerType, gameInfo);
    }

    @Override
    public void showGameView(GameInfo gameInfo) {
        super.showGameView(gameInfo);
        // The cast happens once, on the first call that finds a matching view; the base class
        // reuses the same gameView afterwards.
        if (userView == null && gameView instanceof MatchGameUserView) {
            userView = (MatchGameUserView) gameView;
        }
    }

    public void setLoading(boolean enabled) {
        if (userView != null) {
            userView.setLoading(enabled);
        }
    }

    public void setPartnerUser(UserInfoKS partner) {
        if (userView != null) {
            userView.setPartnerUser(partner);

        }
    }

    public void setUserList(List<UserInfoKS> userList) {
        if (userView != null) {
            userView.setUserList(userList);
        }
    }
}
