package com.yy.game.cocos2d.callback;

import android.view.MotionEvent;

import com.yy.hiyo.game.service.bean.GamePlayContext;

/**
 * What the game view asks of the page that shows it.
 */
public interface ICocosViewCallback {
    void onReportScriptException(int errorType, String stackTrace, String exceptionMsg, String filename, String lineNumber);

    GamePlayContext getGameContext();

    void onTryDownloadFile(String url, int downId);

    boolean onPreHandleTouchEvent(MotionEvent event);

    void onExitGameError();
}
