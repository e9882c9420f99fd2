// Stand-in for the host app's game base library: one game of the game list.
package com.yy.hiyo.game.base.bean;

public class GameInfo {
    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
