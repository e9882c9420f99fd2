/*
 * Builds the two-seat top bar for a game room and forwards its clicks to the TopBarHost.
 * createTopBarView picks the bar from the room template and screen direction, caching floating
 * ones, and records it in currentBar; createDefaultTopBarView records a BackMenuTopBar. Every
 * setter null-checks currentBar before delegating, so calls made before any bar exists are ignored
 * and calls after a rebuild reach the newest bar.
 */
package com.yy.game.module.gameroom.topbar;

import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Controller for the two-user bars; it also acts as their click callback and forwards clicks to
 * the TopBarHost it was built with.
 */
public class TopBarController extends AbsTopBarController<BaseUserTopBar> implements TopBarClickListener{
    public TopBarController(TopBarHost topBarHost, Environment environment) {
        super(topBarHost, environment);

        // Clicks are forwarded only while host is set; here it is always the constructor
        // argument.
        host = topBarHost;
    }

    /**
     * 根据游戏房间模版创建不同布局的topbar
     *
     * @return 根据当前的房间模版创建的topbar
     */
    @Override
    public View createTopBarView(GameInfo gameInfo) {
        // With null info a back-and-menu bar is returned without touching currentBar or
        // mCurrentTemplate, so setters keep reaching the earlier bar.
        if (gameInfo == null) {
            MLog.warn("TopBarController", "create top bar with template is null");
            BaseUserTopBar topBar = new BackMenuTopBar(this);
            return topBar.createView(mContext);
        }

        // Recorded before the bar is chosen, so it reflects this call even when a cached bar is
        // reused.
        mCurrentTemplate = gameInfo;
        MLog.info("TopBarController", "create top bar with mCurrentType type: %s, mCurrentTemplate: %s", gameInfo.toString(), mCurrentTemplate.toString());
        BaseUserTopBar newTopBar = null;
        // Floating template bars are cached per screen direction: 1 gives FloatTopBar and 2 gives
        // LandscapeFloatTopBar.
        if (gameInfo.getRoomTemplate() == 1) {
            //浮动模板，按屏幕方向缓存
            newTopBar = barCache.get(gameInfo.getScreenDire());
            if (newTopBar == null) {
                if (gameInfo.getScreenDire() == 1) {
                    newTopBar = new FloatTopBar(this);
                } else if(gameInfo.getScreenDire() == 2){
                    newTopBar = new LandscapeFloatTopBar(this);
                }
                // Stored under the direction key, so the next call with the same direction skips
                // construction.
                barCache.put(gameInfo.getScreenDire(), newTopBar);
            }
        } else {
            // Non-floating templates get a new BackMenuTopBar every time.
            newTopBar = new BackMenuTopBar(this);
        }
        View view = newTopBar.createView(mContext);
        // From here on every setter below acts on this bar, including one reused from the cache.
        currentBar = newTopBar;
        return view;
    }

    /**
     * 默认的topbar
     */
    @Override
    public View createDefaultTopBarView() {
        // Always a fresh bar, never taken from barCache and never stored there.
        BaseUserTopBar newTopBar = new BackMenuTopBar(this);
        currentBar = newTopBar;
        return newTopBar.createView(mContext);
    }

    /**
     * 设置topbar左侧第一个user的信息
     */
    public void setLeftUser(UserInfoKS user) {
        // A user set before any bar is built is dropped, not replayed when a bar appears.
        if (currentBar != null) {
            currentBar.setLeftUser(user);
        }
    }

    /**
     * 设置topbar右侧user的信息
     */
    public void setRightUser(UserInfoKS user) {
        if (currentBar != null) {
            currentBar.setRightUser(user);
        }
    }

    /**
     * 设置topbar左侧第一个player的高亮状态
     */
    public void setLeftHighlight(boolean state) {
        if (currentBar != null) {
            currentBar.setLeftHighlight(state);
        }
    }

    public void setBackVisible(boolean visible) {
        if (currentBar != null) {
            currentBar.setBackVisible(visible);
        }
    }

    public void setImportVisible(boolean visible) {
        if (currentBar != null) {
            currentBar.setImportVisible(visible);
        }
    }

    /**
     * 设置topbar右侧player的高亮状态
     */
    public void setRightHighlight(boolean state) {
        if (currentBar != null) {
            currentBar.setRightHighlight(state);
        }
    }

    public void setActivated(boolean state) {
        if (currentBar != null) {
            currentBar.setActivated(state);
        }
    }


    /**
     * The bar decides which seat the uid belongs to; FloatTopBar sends the current account's uid
     * to the left seat and any other to the right.
     */
    public void setHighlight(long uid, boolean state) {
        if (currentBar != null){
            currentBar.setHighlight(uid, state);
        }
    }

    public void setRightText(String str) {
        if (currentBar != null){
            currentBar.setRightText(str);
        }
    }

    public void setLeftText(String str) {
        if (currentBar != null){
            currentBar.setLeftText(str);
        }
    }

    @Override
    public void onBackClick() {
        if (host != null){
            host.onTopBarBack();
        }
    }

    @Override
    public void onMenuClick() {
        if (host != null){
            host.onTopBarMenu();
        }
    }

    @Override
    public void onUserClick(long uid) {
        if (host != null){
            host.onTopBarUserClick(uid);
        }
    }
}
