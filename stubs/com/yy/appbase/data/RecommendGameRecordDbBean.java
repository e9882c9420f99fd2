// Stand-in for the host app's database bean (com.yy.appbase.data): how often a recommended game
// was shown and whether it was clicked.
package com.yy.appbase.data;

public class RecommendGameRecordDbBean implements DBBean {
    private final String gid;
    private final int showTimes;
    private final boolean isClicked;

    public RecommendGameRecordDbBean(String gid, int showTimes, boolean isClicked) {
        this.gid = gid;
        this.showTimes = showTimes;
        this.isClicked = isClicked;
    }

    public String getGid() {
        return gid;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public boolean isClicked() {
        return isClicked;
    }

    @Override
    public Object getIndex() {
        return gid;
    }
}
