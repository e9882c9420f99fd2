package com.yy.game.download.ifgame;

import com.yy.hiyo.game.base.bean.BasicGameInfo;

/**
 * Receives the outcome of GamePatcher.patch, called from its background task.
 */
public interface PatchCallback {
    void onPatchSuccess(BasicGameInfo gameInfo);
    void onPatchError(BasicGameInfo gameInfo, String errMsg);
}
