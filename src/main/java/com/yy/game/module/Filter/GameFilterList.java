/*
 * Single-instance enum that lists the filter names for game joining, matching and team matching.
 * Each list names voiceRoomFilter alone. The getters are static, so no instance is needed to read
 * them.
 */
package com.yy.game.module.Filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public enum GameFilterList {
    instance;

    // 跳转游戏界面
    private static String [] gameJoinList = new String[]{
        "voiceRoomFilter",
    };

    // 匹配界面
    private static String [] gameMatchList = new String[]{
        "voiceRoomFilter",
    };

    // 组队界面
    private static String [] gameTeamMatchList = new String[]{
        "voiceRoomFilter",
    };

    /**
     * Returns the stored array itself, so writing into it changes what every later caller sees.
     */
    public static String[] getGameJoinList() {
        return gameJoinList;
    }

    public static String[] getGameMatchList() {
        return gameMatchList;
    }

    public static String[] getGameTeamMatchList() {
        return gameTeamMatchList;
    }

    public static class FilterNameDef {
        /**
         * With SOURCE retention, these empty marker annotations are dropped at compile time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface FilterName{

        }
    }

    public static class FilterType{
        @Retention(RetentionPolicy.SOURCE)
        public @interface TypeName{

        }
    }
}
