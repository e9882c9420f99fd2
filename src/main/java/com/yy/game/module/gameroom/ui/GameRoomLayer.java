package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.yy.game.bean.EmojiBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * One layer of the game room: a RelativeLayout the layer fills, with the bar builders of the room
 * in provider. The hooks do nothing until a layer overrides them.
 */
public abstract class GameRoomLayer {
    private final Activity activity;
    private final RelativeLayout layer;
    /**
     * This stays null until setProvider, so a hook that reads it earlier gets null.
     */
    protected GameRoomProvider provider;

    public GameRoomLayer(Activity activity, RelativeLayout layer) {
        this.activity = activity;
        this.layer = layer;
    }

    /**
     * GameRoomWindow.setRoom calls this before onGameInfo, so a layer can build its bars from the
     * provider there.
     */
    public void setProvider(GameRoomProvider provider) {
        this.provider = provider;
    }

    public RelativeLayout getLayer() {
        return layer;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The game to show. */
    public void onGameInfo(GameInfo gameInfo) {
    }

    /** The screen turned to landscape (true) or portrait. */
    public void onScreenDirection(boolean isLandscape) {
    }

    /** An emoji from the left player. */
    public void showLeftEmoji(EmojiBean emoji) {
    }

    /** An emoji from the right player. */
    public void showRightEmoji(EmojiBean emoji) {
    }
}
