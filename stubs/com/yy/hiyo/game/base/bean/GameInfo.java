// Stand-in for the host app's game bean (com.yy.hiyo.game.base.bean): the game's id, name and
// the settings the module reads.
package com.yy.hiyo.game.base.bean;

public class GameInfo {
    public String gid;
    public String gname;
    public String iconUrl;

    public GameInfo() {
    }

    public GameInfo(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "GameInfo{gid=" + gid + ", gname=" + gname + "}";
    }
}
