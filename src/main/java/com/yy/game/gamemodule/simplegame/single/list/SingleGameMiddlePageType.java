package com.yy.game.gamemodule.simplegame.single.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SingleGameMiddlePageType {
    /**
     * Source-only marker for middle page type values; it is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MiddlePageType {
    }
}
