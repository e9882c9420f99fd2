/*
 * Observable play statistics for one multi-player mode: a mode id with a win count and a total
 * count. Setters route values through KvoSource.setValue under each field's kvo name constant
 * rather than writing the fields directly.
 */
package com.yy.game.bean;

import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;

/**
 * 多人模式下的每个游戏玩的信息
 */
public class MultiModePlayBean extends KvoSource {

    public static final String kvo_multiModeId = "multiModeId";
    @KvoFieldAnnotation(name = kvo_multiModeId)
    private int multiModeId;
    public static final String kvo_winCount = "winCount";
    @KvoFieldAnnotation(name = kvo_winCount)
    private int winCount;
    public static final String kvo_totalCount = "totalCount";
    @KvoFieldAnnotation(name = kvo_totalCount)
    private int totalCount;

    /**
     * The getters read the annotated fields directly; totalCount has a setter but no getter in
     * this class.
     */
    public int getMultiModeId() {
        return multiModeId;
    }

    public void setMultiModeId(int multiModeId) {
        setValue(kvo_multiModeId, multiModeId);
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        setValue(kvo_winCount, winCount);
    }

    public void setTotalCount(int count) {
        setValue(kvo_totalCount, count);
    }
}
