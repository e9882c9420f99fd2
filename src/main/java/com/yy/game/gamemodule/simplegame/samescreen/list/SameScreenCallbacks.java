package com.yy.game.gamemodule.simplegame.samescreen.list;

import com.yy.appbase.service.IServiceManager;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.hiyo.game.base.bean.SameScreenGameBean;

import java.util.List;

/**
 * What the same-screen list window and its pager ask of their controller.
 */
public interface SameScreenCallbacks extends UICallBacks {
    /**
     * SelectSameScreenController returns its own bean list here, not a copy.
     */
    List<SameScreenGameBean> getGameList();

    void onGameSelected(String gid);

    void onGotoClick();

    void onRetry();

    /**
     * position is a pager index into the game list.
     */
    void onPageChanged(int position);

    IServiceManager getServiceManager();
}
