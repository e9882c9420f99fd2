package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.yy.game.bean.EmojiBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * One layer of the game room: a RelativeLayout the layer fills, with the bar builders of the room
 * in dogame. The hooks do nothing until a layer overrides them.
 */
public abstract class ifgame {
    private final Activity activity;
    private final RelativeLayout layer;
    protected GameRoomProvider dogame;

    public ifgame(Activity activity, RelativeLayout layer) {
        this.activity = activity;
        this.layer = layer;
    }

    public void setProvider(GameRoomProvider provider) {
        dogame = provider;
    }

    public RelativeLayout dogame() {
        return layer;
    }

    public Activity ifgame() {
        return activity;
    }

    /** The game to show. */
    public void dogame(GameInfo gameInfo) {
    }

    /** The screen turned to landscape (true) or portrait. */
    public void dogame(boolean isLandscape) {
    }

    /** An emoji from the left player. */
    public void ifgame(EmojiBean emoji) {
    }

    /** An emoji from the right player. */
    public void dogame(EmojiBean emoji) {
    }
}
