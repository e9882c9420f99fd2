/*
 * Declares the contract a host implements for one running Cocos game: it receives loading,
 * lifecycle, error, message and event callbacks from the game side, supplies a view bean, and
 * exposes the game's play context and rendering surface. Only onLoadStart and onGameEnter are
 * marked as main-thread calls.
 */
package com.yy.game.cocos2d.dogame;

import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.appbase.common.CommonCallback;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;

/**
 * 和当前 game 的一些交互的接口
 *
 */
public interface CocosGameHost {
    /**
     * 资源加载前
     */
    @MainThread
    void onLoadStart();

    /**
     * The callback is how the implementation signals that resource loading has finished, so it
     * must be invoked once loading ends.
     */
    void loadResources(CommonCallback callback);

    /**
     * 所有资源加载完毕
     */
    @MainThread
    void onGameEnter();

    void onLoadSuccess();

    void onLoadFailed(int errCode, String errMsg);

    /**
     * re 失败的情况
     *
     * @param errCode
     * @param errMsg
     */
    void onError(@GameContextDef.CommonGameKey.CocosErrorCode int errCode, String errMsg);

    void onMessage(int what, String content, String dataPath, String decodeKey, String bundleId);

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * 设置viewBean
     *
     * @param view
     */
    void setViewBean(CocoViewBean view);

    /**
     * 重试
     */
    void onRetry();

    /**
     * By default every touch event is reported as consumed by returning true, so implementations
     * override this only to let touches pass through.
     */
    default boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 事件
     *
     * @param eventIndex
     */
    void onEvent(String bundleId, int eventIndex);

    /**
     * Declared non-null, so implementations must always return a context and callers skip null
     * checks.
     */
    @NonNull
    GamePlayContext getPlayContext();

    /**
     * Callers must handle a null result.
     */
    @Nullable
    SurfaceView getSurfaceView();
}
