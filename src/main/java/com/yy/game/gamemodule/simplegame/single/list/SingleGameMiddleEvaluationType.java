package com.yy.game.gamemodule.simplegame.single.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SingleGameMiddleEvaluationType {
    /**
     * Source-only marker for evaluation type values; it is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EvaluationTYpe {
    }
}
