/*
 * Plain public-field pair of a game id and its current rank value, both kept as strings, with a
 * toString that prints both quoted.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

/**
 * 多人模式排名
 */
@DontProguardClass
public class GameCooperationRank {
    public String gid;//游戏ID
    public String rankValue;//当前排名

    @Override
    public String toString() {
        return "GameCooperationRank{" +
                "gid='" + gid + '\'' +
                ", rankValue='" + rankValue + '\'' +
                '}';
    }
}
