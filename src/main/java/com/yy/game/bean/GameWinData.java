/*
 * Callback data for a game win, holding total plays and wins in package-private fields with
 * getters only and no setters.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

/**
 * 游戏胜利的回调数据
 */
@DontProguardClass
public class GameWinData {
    int totalCount;// 总次数
    int winCount;// 胜利次数

    public int getTotalCount() {
        return totalCount;
    }

    public int getWinCount() {
        return winCount;
    }
}
