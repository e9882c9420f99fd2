package com.yy.game.bean;

import java.util.List;

public class ModePlayRecord {
    private String gid;
    private List<MultiModePlayBean> modeList;

    /**
     * A game id plus its list of mode plays; the list is not copied.
     */
    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setModeList(List<MultiModePlayBean> modeList) {
        this.modeList = modeList;
    }

    /**
     * Returns the caller's own list as set, null until setModeList runs.
     */
    public List<MultiModePlayBean> getModeList() {
        return modeList;
    }
}
