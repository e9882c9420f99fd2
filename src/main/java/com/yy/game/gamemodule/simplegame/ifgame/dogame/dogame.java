/*
 * Declares a nested callback that takes an int and three strings.
 */
package com.yy.game.gamemodule.simplegame.ifgame.dogame;

public interface dogame {
    interface dogame_2 {
        void dogame(int i, String str, String str2, String str3);
    }
}
