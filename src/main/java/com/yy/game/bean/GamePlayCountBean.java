/*
 * Observable per-game play statistics: a game id with a win count and a total count. Each setter
 * goes through KvoSource.setValue with the field's kvo name constant, which the annotation ties to
 * the private field, so writes go through the KVO mechanism under that name instead of assigning
 * the field directly.
 */
package com.yy.game.bean;

import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;

/**
 * 此类主要是玩过次数bean
 */
public class GamePlayCountBean extends KvoSource {

    public static final String kvo_gid = "gid";
    @KvoFieldAnnotation(name = kvo_gid)
    private String gid;

    public static final String kvo_winCount = "winCount";
    @KvoFieldAnnotation(name = kvo_winCount)
    private int winCount;

    public static final String kvo_totalCount = "totalCount";
    @KvoFieldAnnotation(name = kvo_totalCount)
    private int totalCount;


    public void setGid(String gid) {
        setValue(kvo_gid, gid);
    }

    public void setWinCount(int winCount) {
        setValue(kvo_winCount, winCount);
    }

    public void setTotalCount(int count) {
        setValue(kvo_totalCount, count);
    }
}
