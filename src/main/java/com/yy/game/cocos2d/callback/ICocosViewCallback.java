package com.yy.game.cocos2d.callback;

import android.view.MotionEvent;
import android.view.SurfaceView;

import com.yy.appbase.common.CommonCallback;
import com.yy.framework.core.ui.PanelLayer;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.service.bean.GamePlayContext;

/**
 * What the game view asks of the page that shows it, and the engine's events it tells that page.
 * Every member has a body, so a page overrides only what it handles: the game view's own calls
 * (LauncherCallback) and the engine's events (the game views of gamemodule.base.gameview).
 */
public interface ICocosViewCallback {
    /**
     * lineNumber arrives as a String, not a number.
     */
    default void onReportScriptException(int errorType, String stackTrace, String exceptionMsg, String filename, String lineNumber) {
    }

    /** The play the view runs; the same as getPlayContext unless a page gives it otherwise. */
    default GamePlayContext getGameContext() {
        // A page that overrides only getPlayContext changes both methods. Overriding only
        // getGameContext leaves getPlayContext null.
        return getPlayContext();
    }

    default void onTryDownloadFile(String url, int downId) {
    }

    default boolean onPreHandleTouchEvent(MotionEvent event) {
        // The default of false means the page does not pre-handle touch events.
        return false;
    }

    default void onExitGameError() {
    }

    default GamePlayContext getPlayContext() {
        // This and the two methods below default to null, so callers must cope with null from
        // pages that don't override them.
        return null;
    }

    default PanelLayer panelLayer() {
        return null;
    }

    default SurfaceView surfaceView() {
        return null;
    }

    default void onCallbackReady(CommonCallback commonCallback) {
    }

    default void onCocoViewBean(CocoViewBean cocoViewBean) {
    }

    default void onGameEvent(String event, int gameType) {
    }

    default void onGameEventDetail(int gameEvent, String param1, String param2, String param3, String param4) {
    }

    default void onGameStatus(int statusCode, String extra) {
    }

    default void notifyEngineError(int errorCode, String msg) {
    }

    default void notifyEngineStart() {
    }

    default void notifyEngineReady() {
    }

    default void notifyEnginePause() {
    }

    default void notifyEngineResume() {
    }

    default void notifyEngineExit() {
    }

    default void notifyEngineDestroy() {
    }

    default void notifyEngineRestart() {
    }
}
