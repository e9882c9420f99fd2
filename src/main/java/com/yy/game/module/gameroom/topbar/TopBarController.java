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
    public TopBarController(TopBarHost winks, Environment environment) {
        super(winks, environment);

        // Clicks are forwarded only while intgame is set; here it is always the constructor
        // argument.
        intgame = winks;
    }

    /**
     * 根据游戏房间模版创建不同布局的topbar
     *
     * @return 根据当前的房间模版创建的topbar
     */
    @Override
    public View dogame(GameInfo gameInfo) {
        if (gameInfo == null) {
            MLog.warn("TopBarController", "create top bar with template is null");
            BaseUserTopBar topBar = new trygame(this);
            return topBar.createView(mContext);
        }

        mCurrentTemplate = gameInfo;
        MLog.info("TopBarController", "create top bar with mCurrentType type: %s, mCurrentTemplate: %s", gameInfo.toString(), mCurrentTemplate.toString());
        BaseUserTopBar newTopBar = null;
        // Floating template bars are cached per screen direction: 1 gives FloatTopBar and 2 gives
        // gotogame.
        if (gameInfo.getRoomTemplate() == 1) {
            //浮动模板，按屏幕方向缓存
            newTopBar = newgame.get(gameInfo.getScreenDire());
            if (newTopBar == null) {
                if (gameInfo.getScreenDire() == 1) {
                    newTopBar = new FloatTopBar(this);
                } else if(gameInfo.getScreenDire() == 2){
                    newTopBar = new gotogame(this);
                }
                newgame.put(gameInfo.getScreenDire(), newTopBar);
            }
        } else {
            // Non-floating templates get a new trygame every time.
            newTopBar = new trygame(this);
        }
        View view = newTopBar.createView(mContext);
        forgame = newTopBar;
        return view;
    }

    /**
     * 默认的topbar
     */
    @Override
    public View dogame() {
        // The default bar replaces the current one, so later setters act on it.
        BaseUserTopBar newTopBar = new trygame(this);
        forgame = newTopBar;
        return newTopBar.createView(mContext);
    }

    /**
     * 设置topbar左侧第一个user的信息
     */
    public void setLeftUser(UserInfoKS user) {
        if (forgame != null) {
            forgame.setLeftUser(user);
        }
    }

    /**
     * 设置topbar右侧user的信息
     */
    public void setRightUser(UserInfoKS user) {
        if (forgame != null) {
            forgame.setRightUser(user);
        }
    }

    /**
     * 设置topbar左侧第一个player的高亮状态
     */
    public void setLeftHighlight(boolean state) {
        if (forgame != null) {
            forgame.setLeftHighlight(state);
        }
    }

    public void setBackVisible(boolean visible) {
        if (forgame != null) {
            forgame.setBackVisible(visible);
        }
    }

    public void setImportVisible(boolean visible) {
        if (forgame != null) {
            forgame.setImportVisible(visible);
        }
    }

    /**
     * 设置topbar右侧player的高亮状态
     */
    public void setRightHighlight(boolean state) {
        if (forgame != null) {
            forgame.setRightHighlight(state);
        }
    }

    public void setActivated(boolean state) {
        if (forgame != null) {
            forgame.setActivated(state);
        }
    }


    public void setHighlight(long uid, boolean state) {
        if (forgame != null){
            forgame.setHighlight(uid, state);
        }
    }

    public void setRightText(String str) {
        if (forgame != null){
            forgame.setRightText(str);
        }
    }

    public void setLeftText(String str) {
        if (forgame != null){
            forgame.setLeftText(str);
        }
    }

    @Override
    public void onBackClick() {
        if (intgame != null){
            intgame.onTopBarBack();
        }
    }

    @Override
    public void onMenuClick() {
        if (intgame != null){
            intgame.onTopBarMenu();
        }
    }

    @Override
    public void onUserClick(long uid) {
        if (intgame != null){
            intgame.onTopBarUserClick(uid);
        }
    }
}
