/*
 * Maps a game to the file path its package output is written to.
 */
package com.yy.game.download.ifgame;

import com.yy.hiyo.game.base.bean.BasicGameInfo;

public interface TargetPathResolver {
    String getTargetPath(BasicGameInfo gameInfo);
}
