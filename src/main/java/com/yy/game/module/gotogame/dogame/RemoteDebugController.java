/*
 * Opens a new EnvGameSettingWindow whenever SHOW_ENV_GAME_WINDOW arrives and acts as its
 * callbacks. It closes the window through mWindowMgr.popWindow, and the held reference is cleared
 * once that window detaches.
 */
package com.yy.game.module.gotogame.dogame;

import android.os.Message;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.hiyo.game.GameBaseMsgDef;

/**
 * 游戏设置主管理器
 */
public class RemoteDebugController extends DefaultController{

    private EnvGameSettingWindow settingWindow;

    public RemoteDebugController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == GameBaseMsgDef.SHOW_ENV_GAME_WINDOW) {
            settingWindow = new EnvGameSettingWindow(mContext, this);
            mWindowMgr.pushWindow(settingWindow,true);
        }
    }

    public void closeWindow() {
        mWindowMgr.popWindow(true);
    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        // Only the tracked settings window clears the field; other windows detaching leave it as
        // it is.
        if (settingWindow == window) {
            settingWindow = null;
        }
    }

}
