package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listener for the server's team pushes while registered. (The protocol server
 * stand-in answers requests and sends no pushes.)
 */
public class TeamNotifyHandler {
    static final List<TeamNotifyHandler> REGISTERED = new CopyOnWriteArrayList<>();
    TeamNotifyListener listener;

    public void setListener(TeamNotifyListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (!REGISTERED.contains(this)) {
            REGISTERED.add(this);
        }
    }

    public void unregister() {
        REGISTERED.remove(this);
    }
}
