/*
 * Drives one game's CocosGameView as a GameEngineView: the caller sets a callback, attaches the
 * engine to a container, then pauses, resumes, exits or destroys it. Each step sets the
 * engine-state LiveData first and tells the callback after. prepare() is a process-wide,
 * synchronized, one-time flag. With no Activity the view is null; every step still moves the state
 * and notifies the callback, except attach, which reports an error instead.
 */
package com.yy.game.cocos2d;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.yy.base.logger.MLog;
import com.yy.game.cocos2d.callback.ICocosViewCallback;
import com.yy.game.module.gameroom.ui.EngineConfigHelperKt;
import com.yy.game.module.gameroom.ui.GameEngineView;
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;

import java.util.Arrays;

/**
 * The Cocos engine for one game: its view (CocosGameView, on the engine stand-in) made on the
 * game's Activity. prepare() readies the engine once per process. A game view attaches it (the
 * view starts the game of the callback's play with the config EngineConfigHelper makes), pauses,
 * resumes, exits and destroys it, and hears each step through its callback.
 */
public class Cocos2dEngine implements GameEngineView {
    /**
     * Values of getEngineState(): 0 until an attach succeeds, 1 after attach or resume, 2 after
     * pause, 3 after exit, 4 after destroy.
     */
    public static final int STATE_CREATED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_EXITED = 3;
    public static final int STATE_DESTROYED = 4;

    private static boolean prepared;
    private final CocosGameView view;
    private final MutableLiveData<Integer> state = new MutableLiveData<>(STATE_CREATED);
    /**
     * An empty callback until setCallback, so steps taken before it notify no one.
     */
    private ICocosViewCallback callback = new ICocosViewCallback() {
    };

    public Cocos2dEngine(Activity activity) {
        view = activity != null ? new CocosGameView(activity) : null;
    }

    /**
     * Synchronized, so concurrent callers log the preparation once; later calls do nothing.
     */
    public static synchronized void prepare() {
        if (!prepared) {
            prepared = true;
            MLog.info("Cocos2dEngine", "engine prepared");
        }
    }

    public CocosGameView getView() {
        return view;
    }

    @Override
    public IGameMessageInterface getMessageInterface() {
        return view;
    }

    /** The engine stand-in fetches no game files itself. */
    @Override
    public IGameDownloadInterface getDownloadInterface() {
        return null;
    }

    @Override
    public void setCallback(ICocosViewCallback callback) {
        this.callback = callback;
        if (view != null) {
            view.setGameViewCallback(callback);
        }
    }

    @Override
    public void attach(ViewGroup container) {
        // Without a view or a container nothing is added, the state stays as it was, and the
        // callback gets error code 1.
        if (view == null || container == null) {
            callback.notifyEngineError(1, "no view or container for the engine");
            return;
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The config is built from the callback's play context, so setCallback must come before
        // attach for the game's own play context to be used.
        view.startGame(EngineConfigHelperKt.makeEngineConfig(callback.getPlayContext(), view.getContext(), new EngineConfig()));
        state.setValue(STATE_RUNNING);
        callback.notifyEngineStart();
    }

    @Override
    public void pause() {
        if (view != null) {
            view.gameRuntime.pause();
        }
        state.setValue(STATE_PAUSED);
        callback.notifyEnginePause();
    }

    @Override
    public void resume() {
        if (view != null) {
            view.gameRuntime.resume();
        }
        state.setValue(STATE_RUNNING);
        callback.notifyEngineResume();
    }

    @Override
    public void preloadPackages(String gameId, String[] packages) {
        MLog.info("Cocos2dEngine", "preload %s: %s", gameId, Arrays.toString(packages));
    }

    @Override
    public void exit() {
        release();
        state.setValue(STATE_EXITED);
        callback.notifyEngineExit();
    }

    @Override
    public void destroy() {
        release();
        state.setValue(STATE_DESTROYED);
        callback.notifyEngineDestroy();
    }

    /**
     * Frees the view and takes it out of its parent; a null view or one already marked destroyed
     * is left alone.
     */
    private void release() {
        if (view != null && !view.isDestroyed) {
            view.release();
            // The parent check lets release run on a view that was never attached.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Override
    public MutableLiveData<Integer> getEngineState() {
        return state;
    }
}
