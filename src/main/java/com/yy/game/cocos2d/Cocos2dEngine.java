package com.yy.game.cocos2d;

import android.app.Activity;

import com.yy.base.logger.MLog;
import com.yy.game.module.gameroom.ui.GameEngine;

/**
 * The Cocos engine for one game: its view (CocosGameView, on the engine stand-in) made on the
 * game's Activity. prepare() readies the engine once per process.
 */
public class Cocos2dEngine implements GameEngine {
    private static boolean prepared;
    private final CocosGameView view;

    public Cocos2dEngine(Activity activity) {
        view = activity != null ? new CocosGameView(activity) : null;
    }

    public static synchronized void prepare() {
        if (!prepared) {
            prepared = true;
            MLog.info("Cocos2dEngine", "engine prepared");
        }
    }

    public CocosGameView getView() {
        return view;
    }
}
