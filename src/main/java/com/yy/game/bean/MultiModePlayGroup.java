package com.yy.game.bean;

import java.util.List;

public class MultiModePlayGroup {
    private String name;
    private List<MultiModePlayBean> plays;

    /**
     * Group name plus its list of plays; the list is not copied.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPlays(List<MultiModePlayBean> plays) {
        this.plays = plays;
    }

    public List<MultiModePlayBean> getPlays() {
        return plays;
    }
}
