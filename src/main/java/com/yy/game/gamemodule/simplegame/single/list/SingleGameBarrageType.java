/*
 * Holds an empty source-only annotation, discarded at compile time, with no members.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SingleGameBarrageType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface BarrageTYpe {

    }
}
