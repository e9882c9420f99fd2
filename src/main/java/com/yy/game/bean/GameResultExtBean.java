/*
 * Extra data attached to a game result that ended abnormally, holding a reason text and an int
 * match mode with plain getters and setters.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

/**
 * 游戏异常退出的扩展数据
 */
@DontProguardClass
public class GameResultExtBean {

    private String reason;

    private int matchMode;

    public int getMatchMode() {
        return matchMode;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Prints only reason; matchMode does not appear in the output.
     */
    @Override
    public String toString() {
        return "GameResultExtBean{" +
                "reason='" + reason + '\'' +
                '}';
    }
}
