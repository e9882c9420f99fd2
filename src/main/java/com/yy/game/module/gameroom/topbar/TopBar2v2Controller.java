/*
 * Chooses and builds the four-seat top bar for a game room and forwards the bar's back, menu and
 * user clicks to the host. createTopBarView picks a bar from the GameInfo and stores it as
 * currentBar: for room template 1 the bar is cached in barCache by screen direction and reused,
 * for other templates a new DoubleTopBar is made each time. createDefaultTopBarView stores a
 * PlainTopBar instead, and the seat, highlight and activation setters act on whichever bar was
 * stored last.
 */
package com.yy.game.module.gameroom.topbar;

import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;

public class TopBar2v2Controller extends AbsTopBarController<FourSeatTopBar> {
    public TopBar2v2Controller(TopBarHost topBarHost, Environment environment) {
        super(topBarHost, environment);
    }

    @Override
    public View createTopBarView(GameInfo gameInfo) {
        // With null info a back-and-menu bar is returned, but currentBar and mCurrentTemplate keep
        // their earlier values, so later setters act on the previous bar.
        if (gameInfo == null) {
            MLog.warn("TopBar2v2Controller", "create top bar with template is null");
            BaseTopBar topBar = new BackMenuTopBar(this);
            return topBar.createView(mContext);
        }

        mCurrentTemplate = gameInfo;
        MLog.info("TopBar2v2Controller", "create top bar with mCurrentType type: %s, mCurrentTemplate: %s", gameInfo.toString(), mCurrentTemplate.toString());
        FourSeatTopBar newTopBar = null;
        if (gameInfo.getRoomTemplate() == 1) {
            //浮动模板，按屏幕方向缓存
            newTopBar = barCache.get(gameInfo.getScreenDire());
            if (newTopBar == null) {
                if (gameInfo.getScreenDire() == 1) {
                    newTopBar = new DoubleTopBar(this);
                } else {
                    newTopBar = new DoubleTopBar(this);
                }
                barCache.put(gameInfo.getScreenDire(), newTopBar);
            }
        } else {
            //双人模板
            newTopBar = new DoubleTopBar(this);
        }

        View view = newTopBar.createView(mContext);
        currentBar = newTopBar;
        return view;
    }

    @Override
    public View createDefaultTopBarView() {
        currentBar = new PlainTopBar(this);
        if (currentBar != null) {
            return currentBar.createView(mContext);
        }
        return null;
    }

    @Override
    public void onBackClick() {
        // Clicks are dropped while host is null.
        if (host != null) {
            host.onTopBarBack();
        }
    }

    @Override
    public void onMenuClick() {
        if (host != null) {
            host.onTopBarMenu();
        }
    }

    @Override
    public void onUserClick(long uid) {
        if (host != null) {
            host.onTopBarUserClick(uid);
        }
    }

    public void setUser1(UserInfoKS user) {
        // No null check: a create method must run first, otherwise currentBar may still be unset.
        currentBar.setUser1(user);
    }

    public void setUser2(UserInfoKS user) {
        currentBar.setUser2(user);
    }

    public void setUser3(UserInfoKS user) {
        currentBar.setUser3(user);
    }

    public void setUser4(UserInfoKS user) {
        currentBar.setUser4(user);
    }

    public void setUser1Highlight(boolean state) {
        // Highlight and activation calls are ignored until a bar exists.
        if (currentBar != null) {
            currentBar.setUser1Highlight(state);
        }
    }

    public void setUser2Highlight(boolean state) {
        if (currentBar != null) {
            currentBar.setUser2Highlight(state);
        }
    }

    public void setUser3Highlight(boolean state) {
        if (currentBar != null) {
            currentBar.setUser3Highlight(state);
        }
    }

    public void setUser4Highlight(boolean state) {
        if (currentBar != null) {
            currentBar.setUser4Highlight(state);
        }
    }


    public void setActivated(boolean state) {
        if (currentBar != null) {
            currentBar.setActivated(state);
        }
    }
}
