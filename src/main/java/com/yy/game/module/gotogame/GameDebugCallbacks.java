package com.yy.game.module.gotogame;

import com.yy.framework.core.ui.UICallBacks;

/**
 * What the remote-debug panel asks of its owner: leave, the debug machine's IP, whether the screen
 * is shared, and starting the debugging.
 */
public interface GameDebugCallbacks extends UICallBacks {
    void onBack();

    void onIpChanged(String ip);

    void onScreenShareChanged(boolean share);

    /**
     * The share choice comes with the call itself, together with the panel that started the
     * debugging.
     */
    void startDebug(boolean shareScreen, RemoteDebugView view);
}
