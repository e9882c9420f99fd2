package com.yy.game.cocos2d;

import android.content.Context;
import android.widget.FrameLayout;

import com.yy.base.okhttp.GraceUtil;
import com.yy.game.cocos2d.callback.ICocosViewCallback;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;

/**
 * The view a Cocos game runs in: it owns the engine (gameRuntime) and the engine's callbacks
 * (LauncherCallback), the game's sockets and HTTP client, and is the game's message interface.
 */
public class CocosGameView extends FrameLayout implements IGameMessageInterface {
    /**
     * A CopyOnWriteArraySet lets notifies register or unregister while the set is being iterated,
     * without a ConcurrentModificationException. Adding the same notify twice keeps one entry.
     */
    final Set<IGameMessageInterface.IGameMessageNotify> messageNotifies = new CopyOnWriteArraySet<>();
    final Set<String> reportedExceptions = Collections.synchronizedSet(new HashSet<>());
    /**
     * A plain HashMap. release() guards it with synchronized(webSocketMap), so every other access
     * needs the same lock.
     */
    final Map<Integer, GameWebSocket> webSocketMap = new HashMap<>();
    final UrlRecorder connectedUrlRecorder = new UrlRecorder();
    final Object stateLock = new Object();
    final GameLauncher gameRuntime;
    ICocosViewCallback gameViewCallback;
    EngineConfig engineConfig;
    boolean shareOkHttpClient = true;
    /** The app's HTTP client, which the game's HTTP goes through, so aborts find its calls. */
    OkHttpClient sharedOkHttpClient = GraceUtil.getOkHttpClient();
    /**
     * Volatile, so a release on one thread is seen on other threads without taking a lock.
     */
    volatile boolean isDestroyed;
    boolean isRunning;

    public CocosGameView(Context context) {
        super(context);
        gameRuntime = new GameLauncher(context, new LauncherCallback(this));
    }

    public void setGameViewCallback(ICocosViewCallback callback) {
        gameViewCallback = callback;
    }

    /** Launches the game in the engine with the config's parameters. */
    public void startGame(EngineConfig config) {
        engineConfig = config;
        // isRunning is written under stateLock. engineConfig is assigned before the lock and
        // outside it.
        synchronized (stateLock) {
            isRunning = true;
        }
        gameRuntime.startGame(config.gameParams(), config.pathParams());
    }

    OkHttpClient getSharedOkHttpClient() {
        return sharedOkHttpClient;
    }

    OkHttpClient createOkHttpClient() {
        return new OkHttpClient();
    }

    /**
     * Reports under "type/url" with the elapsed milliseconds. For example, a startTime 250 ms ago
     * reports 250. The int cast truncates durations beyond Integer.MAX_VALUE.
     */
    void reportConnectResult(String url, String type, String code, long startTime) {
        HiidoStatis.reportReturnCode(type + "/" + url, (int) (System.currentTimeMillis() - startTime), code);
    }

    /** Stops the engine and drops the game's sockets. */
    void release() {
        // Set first, so the flag is already true while the sockets are cleaned up and the engine
        // is released.
        isDestroyed = true;
        synchronized (webSocketMap) {
            for (GameWebSocket socket : webSocketMap.values()) {
                socket.cleanup();
            }
            // Cleared while the lock is still held, so no thread that locks the map sees sockets
            // that are cleaned up but still listed.
            webSocketMap.clear();
        }
        // The engine is released last, after the sockets and outside the map lock.
        gameRuntime.release();
    }

    @Override
    public void registerGameMessageNotify(IGameMessageNotify notify) {
        messageNotifies.add(notify);
    }

    @Override
    public void unRegisterGameMessageNotify(IGameMessageNotify notify) {
        messageNotifies.remove(notify);
    }

    @Override
    public void sendMessage(String type, Map<String, Object> msg, int tag) {
        gameRuntime.sendMessage(type, msg, tag);
    }

    /** The socket URLs the game connected to. */
    static class UrlRecorder {
        final Set<String> urls = Collections.synchronizedSet(new HashSet<>());

        void record(String url) {
            urls.add(url);
        }
    }
}
